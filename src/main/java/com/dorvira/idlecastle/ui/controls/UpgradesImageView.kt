/*
 * Stacks the drawables for a part's upgrades into one LayerDrawable set as the image. DrawingLogic
 * supplies the resource names and their order, and CastleResourceManager maps each name to a
 * drawable. Both are injected in init by every constructor.
 */
package com.dorvira.idlecastle.ui.controls

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.ImageView

import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.DrawingLogic
import com.dorvira.idlecastle.logic.utils.CastleResourceManager
import com.dorvira.idlesystem.logic.common.IUniversePart

import javax.inject.Inject

class UpgradesImageView : ImageView {

    @Inject
    lateinit var drawingLogic: DrawingLogic
    @Inject
    lateinit var resourceManager: CastleResourceManager

    constructor(context: Context) : super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init()
    }

    fun displayUpgrades(part: IUniversePart){
        // Each name becomes a resource id and is loaded at once rather than through Picasso; for
        // example, three names give three layers, with the last one drawn on top.
        val list = drawingLogic.getUpgradesDrawResources(part).map { val resId = resourceManager.getDrawableResource(it); resourceManager.resources.getDrawable(resId) }.toTypedArray()
        // Every call replaces the whole previous stack with a new LayerDrawable.
        setImageDrawable(LayerDrawable(list))
    }

    private fun init() {
        Injector.get().inject(this)
    }
}
