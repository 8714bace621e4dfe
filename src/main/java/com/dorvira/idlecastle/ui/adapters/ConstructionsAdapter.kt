/*
 * Adapter that lists the construction schemas available in one region, each drawn by a
 * ConstructionView. The schemas come from CastleConstructionLogic keyed by the region's
 * resourceSet, fetched once at creation and again on every notifyDataSetChanged, so callers only
 * need to notify after a change. Each row drawn also calls the informer to re-check visible items.
 */
package com.dorvira.idlecastle.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.CastleConstructionLogic
import com.dorvira.idlecastle.logic.common.IListViewInformer
import com.dorvira.idlecastle.ui.controls.ConstructionView
import com.dorvira.idlesystem.domain.construction.ConstructionSchema
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.ResourceManager

import javax.inject.Inject

class ConstructionsAdapter(private val context: Context, private val region: IUniversePart, private val informer: IListViewInformer) : BaseAdapter() {
    @Inject lateinit var constructionLogic: CastleConstructionLogic
    @Inject lateinit var resourceManager: ResourceManager

    private var dataSet: ArrayList<ConstructionSchema>?

    init {
        // Injection must come before the fetch on the next line, since constructionLogic is
        // lateinit and would throw if read first.
        Injector.get().inject(this)
        dataSet = constructionLogic.getConstructionSchemas(region.resourceSet)
    }

    /**
     * Refetches the schema list before the base call, so the redraw that follows sees fresh data.
     */
    override fun notifyDataSetChanged() {
        dataSet = constructionLogic.getConstructionSchemas(region.resourceSet)
        super.notifyDataSetChanged()
    }

    override fun getCount(): Int {
        // A null schema list is shown as zero rows.
        return dataSet?.count() ?: 0
    }

    override fun getItem(position: Int): ConstructionSchema? {
        return dataSet?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: ConstructionView(context)
        val constructionSchema = dataSet?.get(position)

        // When no schema is found the view keeps whatever a recycled view last showed.
        constructionSchema?.let { (view as ConstructionView).showData(region, it) }
        view.isSelected = false

        // Unlike a weak reference, this informer is held strongly for the adapter's lifetime.
        informer.checkVisibleItems()
        return view
    }
}
