/*
 * Adapter listing regions by PickRegionView, marking each as built or not and flagging the single
 * region that is next to build.
 */
package com.dorvira.idlecastle.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.dorvira.idlecastle.ui.controls.PickRegionView
import com.dorvira.idlesystem.logic.common.IUniversePart

class RegionPickerAdapter(private val context: Context, private val regions: ArrayList<IUniversePart>) : BaseAdapter() {

    override fun getItem(position: Int): IUniversePart {
        return regions[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return regions.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: PickRegionView(context)

        // The next region to build is the one right after the last constructed one: flags [true,
        // true, false, false] give lastBuiltIdx 1, so position 2 is flagged; with none constructed
        // the index is -1 and position 0 is flagged.
        val lastBuiltIdx = regions.indexOfLast { it.constructed }
        (view as PickRegionView).setRegionName(regions[position].resourceSet, regions[position].constructed, position == lastBuiltIdx + 1)
        // Only the first row is forced selected; any other row keeps the selected state its
        // recycled view already had.
        if (position == 0) {
            view.isSelected = true
        }

        return view
    }
}
