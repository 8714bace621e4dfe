/*
 * Holds a region that cannot yet be unlocked. It injects a resource manager and an activity
 * provider and finds the miniature view, while bind leaves the row as inflated.
 */
package com.dorvira.idlecastle.ui.adapters.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.utils.CastleResourceManager
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider
import com.dorvira.idlesystem.logic.common.IUniversePart

import javax.inject.Inject

class RegionUnavailableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), IRegionBindableViewHolder {
    @Inject
    lateinit var resourceManager: CastleResourceManager

    @Inject
    lateinit var currentActivityProvider: ICurrentActivityProvider

    /**
     * Assigned before the init block runs, since Kotlin runs property initialisers and init blocks
     * in declaration order.
     */
    private val regionMiniatureView: ImageView = itemView.findViewById(R.id.region_miniature)

    init {
        Injector.get().inject(this)
    }

    override fun bind(part: IUniversePart) {
    }
}
