/*
 * Contract through which touch detection reports touched and clicked areas and asks whether touch
 * navigation is allowed.
 */
package com.dorvira.idlecastle.views.modules.common

import com.dorvira.idlecastle.model.ClickableArea

interface IAreaResponse {
    fun touchedArea(area : ClickableArea?)
    fun clickedArea(area : ClickableArea?)
    fun touchNavigationEnabled() : Boolean
}
