/*
 * Single-method contract asking an implementer to check which list items are visible.
 */
package com.dorvira.idlecastle.logic.common

interface IListViewInformer
{
    fun checkVisibleItems()
}
