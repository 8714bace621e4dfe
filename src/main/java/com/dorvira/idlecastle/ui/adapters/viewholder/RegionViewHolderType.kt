/*
 * Distinct view-type codes an adapter can use to pick a region holder.
 */
package com.dorvira.idlecastle.ui.adapters.viewholder

object RegionViewHolderType {
    val reset = 456
    val unlock = 678
    val unavailable = 945
}
