/*
 * Square image tile showing an upgrade's result icon on top of the bg_upgrade background.
 * showUpgrade keeps the model in the public upgrade property and loads the drawable for its
 * resultResourceSet through the injected ResourceManager with Picasso. Because init performs that
 * injection from every constructor, showUpgrade has to run only after construction.
 */
package com.dorvira.idlecastle.ui.controls

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.model.UpgradeModel
import com.dorvira.idlesystem.logic.utils.ResourceManager
import com.squareup.picasso.Picasso

import javax.inject.Inject

class UpgradeImageView: ImageView {

    @Inject lateinit var resourceManager: ResourceManager

    /**
     * The last model passed to showUpgrade, or null before the first call.
     */
    var upgrade: UpgradeModel? = null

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
        // The second measure pass forces the height to the measured width; for example, 96 wide
        // gives 96 by 96.
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY))
    }

    fun showUpgrade(upgrade: UpgradeModel){
        this.upgrade = upgrade
        loadResourceSet(upgrade.resultResourceSet)
    }

    private fun loadResourceSet(resourceSet: String) {
        Picasso
                .with(context)
                .load(resourceManager.getDrawableResource(resourceSet))
                .placeholder(R.drawable.transparent)
                .into(this)
    }

    private fun init(){
        Injector.get().inject(this)
        background = context.resources.getDrawable(R.drawable.bg_upgrade)
    }
}
