/*
 * Card view that displays a construction schema: the result image loaded with Picasso, its name
 * and a RequirementsHolderLayout of requirements. showData stores the schema so that later
 * timeElapsed calls can forward it to the requirements holder. Selection swaps the root
 * background.
 */
package com.dorvira.idlecastle.ui.controls

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlesystem.domain.construction.ConstructionSchema
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.ResourceManager
import com.dorvira.idlesystem.logic.utils.TextUtils
import com.squareup.picasso.Picasso
import javax.inject.Inject

class ConstructionView : LinearLayout {
    @Inject
    lateinit var resourceManager: ResourceManager
    @Inject
    lateinit var playerLogic: IPlayerLogic

    /**
     * Null until showData runs, so timeElapsed does nothing before then.
     */
    private var part : ConstructionSchema? = null
    private var selected : Boolean = false

    override fun isSelected(): Boolean {
        return selected
    }

    /**
     * Keeps its own flag and does not call super, so the platform selection state of this view and
     * its children is left untouched. The drawable is reloaded only when the value actually
     * changes.
     */
    override fun setSelected(value: Boolean) {
        if (selected != value) {
            val backgroundId = if (value) R.drawable.bg_architect_selected else R.drawable.bg_architect

            findViewById<ConstraintLayout>(R.id.construction_root).background = resources.getDrawable(backgroundId)
        }

        selected = value
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun showData(region: IUniversePart, schema: ConstructionSchema) {
        part = schema
        val resultResourceSet = schema.resultResourceSet
        // fit() scales the image to the ImageView's bounds, and the transparent placeholder shows
        // while loading.
        Picasso.with(context)
                .load(resourceManager.getDrawableResource(resultResourceSet))
                .placeholder(R.drawable.transparent)
                .fit()
                .into(findViewById<ImageView>(R.id.constructionResultImage))

        val resultTextView = findViewById<CastleTitleTextView>(R.id.construction_result_text)
        resultTextView.text = TextUtils.namify(resultResourceSet)

        findViewById<RequirementsHolderLayout>(R.id.requirements_holder).displayRequirements(region, schema)
    }

    fun timeElapsed() {
        part ?.let {
            findViewById<RequirementsHolderLayout>(R.id.requirements_holder).timeElapsed(it)
        }
    }

    // private helper methods

    private fun init() {
        // Inflating attaches the layout to this view. Injection must follow before showData uses
        // resourceManager.
        View.inflate(context, R.layout.construction_view, this)

        Injector.get().inject(this)
    }
}
