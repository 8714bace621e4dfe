/*
 * Builds a single horizontal row showing what a constructable model needs. The row holds one
 * RequirementView per required building level, followed by one RequirementCostView per cost entry,
 * and each entry turns green once the player meets it. displayRequirements clears the row and
 * rebuilds both groups in that order. timeElapsed then walks only the cost views and rechecks them
 * against the player's current amounts. Both cost passes need playerLogic.player and do nothing
 * without one, and every constructor injects the dependencies through init.
 */
package com.dorvira.idlecastle.ui.controls

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout

import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.utils.CastleResourceManager
import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.construction.IConstructableModel
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idlesystem.ui.controls.utils.AmountViewConfig
import com.squareup.picasso.Picasso

import javax.inject.Inject

class RequirementsHolderLayout : LinearLayout {

    @Inject lateinit var playerLogic: IPlayerLogic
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

    fun displayRequirements(region: IUniversePart, constructionModel: IConstructableModel){
        // Clearing first keeps repeated calls from stacking old entries; building views come
        // before cost views.
        removeAllViews()
        displayBuildings(region, constructionModel)
        displayCost(constructionModel)
    }

    private fun displayBuildings(region: IUniversePart, constructionModel: IConstructableModel) {
        // A null requirements list adds no building views.
        if(constructionModel.requirements != null) {
            for (r in constructionModel.requirements) {
                val reqElement = RequirementView(context)
                Picasso
                        .with(context)
                        .load(resourceManager.getRequirementDrawable(r.resourceSet))
                        .placeholder(R.drawable.transparent)
                        .fit()
                        .into(reqElement.requirementImage)
                // The label reads, for example, "lvl 3" for a requirement amount of 3.
                reqElement.requirementCount.text = "lvl " + r.amount.toString()

                // Searches the region's sub-part tree depth-first for the required resource set; a
                // requirement whose part is not found gets no view at all.
                val playerPart = PartTreeHelpers.findDfs(region.subParts, r.resourceSet)
                if (playerPart != null) {
                    // With a required amount of 3, a part whose count is 3 or more shows green
                    // text; a lower count keeps the default colour.
                    if (playerPart.count >= r.amount)
                        reqElement.requirementCount.setTextColor(Color.GREEN)
                    addView(reqElement)
                }
            }
        }
    }

    private fun displayCost(constructionModel: IConstructableModel) {
        // Without a player no cost views are added, so the row ends after the building views.
        val player = playerLogic.player ?: return
        for(c in constructionModel.cost.entries) {
            val reqElement = RequirementCostView(context)
            Picasso
                    .with(context)
                    .load(resourceManager.getDrawableResource(c.key))
                    .placeholder(R.drawable.transparent)
                    .fit()
                    .into(reqElement.requirementImage)
            reqElement.requirementCount.setConfiguration(AmountViewConfig.SHORTCUT)
            reqElement.requirementCount.setAmount(c.value, false)

            // A resource missing from playerAmounts is compared as Amount(0).
            if ((player.playerAmounts[c.key] ?: Amount(0)).isBiggerOrEqual(c.value))
                reqElement.requirementCount.setColor(Color.GREEN)
            addView(reqElement)
        }
    }

    /**
     * Matches cost views by position, so displayRequirements must already have run with the same
     * model for each entry to reach its own view.
     */
    fun timeElapsed(constructionModel: IConstructableModel){
        val player = playerLogic.player ?: return
        for((i, c) in constructionModel.cost.entries.withIndex()) {
            // Cost views were added in the order of the cost entries, so entry i has cost view i.
            (0 until childCount).map { getChildAt(it) }.filter { it is RequirementCostView }.getOrNull(i)?.let {
                // The cast is needed because filter leaves the element type as View.
                it as RequirementCostView
                if ((player.playerAmounts[c.key] ?: Amount(0)).isBiggerOrEqual(c.value))
                    it.requirementCount.setColor(Color.GREEN)
            }
        }
    }

    private fun init() {
        Injector.get().inject(this)
        // The horizontal orientation lays the building and cost entries side by side.
        orientation = HORIZONTAL
    }
}
