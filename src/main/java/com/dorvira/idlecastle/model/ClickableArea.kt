/*
 * Mutable pair of a name and an area string, compared by value.
 */
package com.dorvira.idlecastle.model

data class ClickableArea(var name: String, var area:String)
