/*
 * Message value telling whether progress should be displayed.
 */
package com.dorvira.idlesystem.domain

data class DisplayProgress(val shouldDisplay: Boolean)
