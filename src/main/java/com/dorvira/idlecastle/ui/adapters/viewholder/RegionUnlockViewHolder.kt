/*
 * Shows a locked region's miniature and the requirements for unlocking it, and buys the region's
 * unlock construction when the row is tapped. bind does nothing without a player. Otherwise it
 * stores the part, loads the miniature, fetches the unlock schema for the region's resource set
 * and shows the preceding region in the universe as the requirement. onClick and timeElapsed both
 * use the schema stored by bind, so bind must first have run with a player; timeElapsed passes
 * that schema to the requirements layout.
 */
package com.dorvira.idlecastle.ui.adapters.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.CastleConstructionLogic
import com.dorvira.idlecastle.logic.utils.CastleResourceManager
import com.dorvira.idlecastle.ui.controls.RequirementsHolderLayout
import com.dorvira.idlesystem.domain.construction.ConstructionSchema
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.squareup.picasso.Picasso

import javax.inject.Inject

class RegionUnlockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), IRegionBindableViewHolder,
  View.OnClickListener {


    @Inject
    lateinit var currentActivityProvider: ICurrentActivityProvider

    @Inject
    lateinit var resourceManager: CastleResourceManager

    @Inject
    lateinit var playerLogic: IPlayerLogic

    @Inject
    lateinit var constructionLogic: CastleConstructionLogic

    private val root: View = itemView.findViewById(R.id.root)
    private val regionMiniatureView: ImageView = itemView.findViewById(R.id.region_miniature)
    private val requirementsHolder: RequirementsHolderLayout = itemView.findViewById(R.id.region_requirements)

    private var currentPart: IUniversePart? = null
    private lateinit var constructionSchema: ConstructionSchema

    init {
        Injector.get().inject(this)

        // Makes the whole row the tap target for buying the unlock.
        root.isClickable = true
        root.setOnClickListener(this)
    }

    override fun bind(part: IUniversePart) {
        playerLogic.player?.let { player ->
            currentPart = part
            Picasso.with(currentActivityProvider.currentActivity)
              .load(resourceManager.getUnselectedDrawable(part.resourceSet))
              .placeholder(R.drawable.transparent)
              .fit()
              .into(regionMiniatureView)

            // Replaced on each bind that finds a player, so a click buys the schema of the latest
            // such region.
            constructionSchema = constructionLogic.getRegionUnlockSchema(part.resourceSet)

            //requirement should be previous region
            val currentPartIndex = player.universe.subParts.indexOfLast { it.resourceSet == part.resourceSet }

            // Example: with subParts [A, B, C], part C gives index 2, so B is displayed. Part A
            // gives 0 and an unknown resource set gives -1, and both clear the requirements.
            if (currentPartIndex >= 1 && currentPartIndex <= player.universe.subParts.size-1) {
                val requirementPart: IUniversePart = player.universe.subParts[currentPartIndex-1]
                requirementsHolder.displayRequirements(requirementPart, constructionSchema)
            } else {
                requirementsHolder.removeAllViews()
            }

        }
    }

    override fun onClick(v: View?) {
        constructionLogic.buyConstruction(constructionSchema)
    }

    fun timeElapsed() {
        requirementsHolder.timeElapsed(constructionSchema)
    }
}
