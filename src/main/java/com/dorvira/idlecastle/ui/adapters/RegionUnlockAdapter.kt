/*
 * RecyclerView adapter over the player's universe regions that chooses one of three row layouts
 * per position. A constructed region gets the reset layout, the first unconstructed region right
 * after a constructed one gets the unlock layout, and every other region gets the unavailable
 * layout. Each position is resolved by taking the region from playerUniverse and then finding the
 * matching part by resourceSet through a depth-first search, and binding goes through
 * IRegionBindableViewHolder, which all three holders must implement.
 */
package com.dorvira.idlecastle.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.ui.adapters.viewholder.IRegionBindableViewHolder
import com.dorvira.idlecastle.ui.adapters.viewholder.RegionResetViewHolder
import com.dorvira.idlecastle.ui.adapters.viewholder.RegionUnavailableViewHolder
import com.dorvira.idlecastle.ui.adapters.viewholder.RegionUnlockViewHolder
import com.dorvira.idlecastle.ui.adapters.viewholder.RegionViewHolderType
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers

class RegionUnlockAdapter(private val playerLogic: IPlayerLogic) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any type other than reset or unlock, including the -1 returned for an unresolved part, falls
     * through to the unavailable layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            RegionViewHolderType.reset -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.region_reset_view, parent, false)
                RegionResetViewHolder(v)
            }
            RegionViewHolderType.unlock -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.region_unlock_view, parent, false)
                RegionUnlockViewHolder(v)
            }
            else -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.region_unavailable_view, parent, false)
                RegionUnavailableViewHolder(v)
            }
        }
    }

    /**
     * For constructed flags [true, false, false] this yields reset, unlock, unavailable; an
     * unconstructed part at position 0, or one whose predecessor cannot be resolved, is
     * unavailable.
     */
    override fun getItemViewType(position: Int): Int {
        val part = getRegionPart(position)
        part?.let {
            if (it.constructed) {
                return RegionViewHolderType.reset
            }
            if (!it.constructed) {
                if (position > 0) {
                    val prevPart = getRegionPart(position - 1)
                    prevPart?.let { prev ->
                        if (prev.constructed) {
                            return RegionViewHolderType.unlock
                        }
                    }
                }
                return RegionViewHolderType.unavailable
            }
        }
        return -1
    }

    override fun getItemCount(): Int {
        // A null universe gives an empty list.
        return playerLogic.playerUniverse?.count() ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // When the part cannot be resolved, the holder is left unbound with its previous contents.
        getRegionPart(position)?.let { (holder as IRegionBindableViewHolder).bind(it) }
    }

    /**
     * The depth-first lookup runs again on every call, so getItemViewType can search the tree
     * twice for one row.
     */
    private fun getRegionPart(position: Int): IUniversePart? {
        val universeRegion = playerLogic.playerUniverse?.get(position)
        return PartTreeHelpers.findDfs(playerLogic, universeRegion?.resourceSet)
    }
}
