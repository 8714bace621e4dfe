/*
 * Shows one region as a square button whose icon is loaded with Picasso into region_icon, a child
 * of the inflated pick_region_view layout. Every constructor runs init, which inflates the layout
 * and injects resourceManager, so the public methods work only once construction has finished.
 * setRegionName stores the name that setSelected later uses to choose between the region's
 * selected and unselected drawables. A disabled region shows a lock or unlock icon instead.
 * setSelected swaps the icon background and reloads the icon only when the selection state
 * actually changes.
 */
package com.dorvira.idlecastle.ui.controls

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.utils.CastleResourceManager
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.pick_region_view.view.*

import javax.inject.Inject

class PickRegionView : LinearLayout {

    private var regionName: String = ""
    /**
     * Own copy of the selection state, read by getSelected and compared in setSelected to skip
     * redundant reloads.
     */
    private var selected: Boolean = false

    @Inject lateinit var resourceManager: CastleResourceManager

    constructor(context: Context): super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init()
    }

    // Keeps the view square, using the measured width for both sides
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = this.measuredWidth
        // Measuring again with both specs EXACTLY also re-measures the children at the final size;
        // for example, a measured width of 120 gives a 120 by 120 view.
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY))
    }

    fun setRegionName(name: String, enabled: Boolean, navigationAvailable: Boolean){
        regionName = name
        // An enabled region always starts with its unselected drawable here; the transparent
        // placeholder fills the icon while Picasso loads.
        if(enabled) {
            Picasso
                    .with(context)
                    .load(resourceManager.getUnselectedDrawable(name))
                    .placeholder(R.drawable.transparent)
                    .into(region_icon)
        }else{
            // When navigationAvailable is true the disabled region shows the unlock icon,
            // otherwise the lock icon, with no fade and no placeholder.
            Picasso
                    .with(context)
                    .load( if(navigationAvailable) R.drawable.region_unlock else R.drawable.region_lock)
                    .noFade()
                    .noPlaceholder()
                    .into(region_icon)
        }
    }

    fun getSelected() = selected

    override fun setSelected(value: Boolean) {
        // Two setSelected(true) calls in a row change the background and reload the icon only
        // once.
        if(selected != value) {
            val drawable = if(value) R.drawable.bg_region_btn_active else R.drawable.bg_region_btn
            region_icon.background = resources.getDrawable(drawable)
            Picasso
                    .with(context)
                    .load(if(value) resourceManager.getSelectedDrawable(regionName) else resourceManager.getUnselectedDrawable(regionName))
                    .placeholder(R.drawable.transparent)
                    .into(region_icon)
        }
        selected = value
    }

    private fun init() {
        // Inflating into this view itself makes region_icon one of its children, and injection
        // fills resourceManager before any public call.
        inflate(context, R.layout.pick_region_view, this)
        Injector.get().inject(this)
    }
}
