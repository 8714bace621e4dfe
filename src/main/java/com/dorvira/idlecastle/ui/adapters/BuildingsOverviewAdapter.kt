/*
 * Adapter for a list view that shows a caller-supplied list of universe parts, each drawn by an
 * OverviewView tagged with the current region name. Data arrives only through setData, and each
 * row drawn also prompts the informer to re-check which items are visible.
 */
package com.dorvira.idlecastle.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.common.IListViewInformer
import com.dorvira.idlecastle.ui.controls.OverviewView
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.ResourceManager

import java.lang.ref.WeakReference

import javax.inject.Inject

class BuildingsOverviewAdapter(private val context: Context, informer: IListViewInformer) : BaseAdapter() {
    /**
     * Held weakly so the adapter does not keep the informer alive; once it is collected, getView
     * simply skips the visibility callback.
     */
    private val currentInformer: WeakReference<IListViewInformer> = WeakReference(informer)
    @Inject lateinit var resourceManager: ResourceManager

    private var region: String = ""
    private var dataSet: ArrayList<IUniversePart> = ArrayList()

    init {
        Injector.get().inject(this)
    }

    /**
     * Swaps the region and list by reference and does not notify, so callers must call
     * notifyDataSetChanged afterwards for the list to redraw.
     */
    fun setData(region: String, data: ArrayList<IUniversePart>) {
        this.region = region
        dataSet = data
    }

    override fun getCount(): Int {
        return dataSet.size
    }

    override fun getItem(position: Int): IUniversePart {
        return dataSet[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The cast below relies on every recycled view being an OverviewView, which holds because
        // this adapter creates no other kind.
        val view = convertView ?: OverviewView(context)
        val part = dataSet[position]

        (view as OverviewView).showData(region, part)
        view.isSelected = false

        // Runs on every row bind, including during scrolling, so the informer is called far more
        // often than once per data change.
        currentInformer.get()?.checkVisibleItems()
        return view
    }
}
