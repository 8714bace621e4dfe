/*
 * Common binding contract that lets an adapter fill any region holder.
 */
package com.dorvira.idlecastle.ui.adapters.viewholder

import com.dorvira.idlesystem.logic.common.IUniversePart

interface IRegionBindableViewHolder {
    fun bind(part: IUniversePart)
}
