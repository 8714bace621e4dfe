/*
 * Shows one region's gold income, miniature and multiplier in a list row, and opens a reset dialog
 * for that region when its button is tapped. The constructor finds the child views, injects the
 * logic dependencies and registers itself as the button's click listener. bind records the
 * region's resource set and fills the views from the current player's bonuses. onClick later hands
 * that stored resource set to a new RegionResetDialog shown on the hosting activity.
 */
package com.dorvira.idlecastle.ui.adapters.viewholder

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.CastleExpansionLogic
import com.dorvira.idlecastle.logic.utils.CastleResourceManager
import com.dorvira.idlecastle.views.dialogs.RegionResetDialog
import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.logic.IPricesCalculator
import com.dorvira.idlesystem.logic.common.ICurrentActivityProvider
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.ui.controls.AmountView
import com.squareup.picasso.Picasso

import javax.inject.Inject

class RegionResetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), IRegionBindableViewHolder,
  View.OnClickListener {
    @Inject
    lateinit var castleExpansionLogic: CastleExpansionLogic

    @Inject
    lateinit var resourceManager: CastleResourceManager

    @Inject
    lateinit var currentActivityProvider: ICurrentActivityProvider

    @Inject
    lateinit var pricesCalculator: IPricesCalculator

    @Inject
    lateinit var playerLogic: IPlayerLogic

    private val regionMiniature: ImageView
    private val regionIncome: AmountView
    private val currentMultiplier: TextView
    private val resetButton : ImageButton

    private lateinit var regionResourceSet: String

    init {
        regionMiniature = itemView.findViewById(R.id.region_miniature)
        regionIncome = itemView.findViewById(R.id.region_income)
        currentMultiplier = itemView.findViewById(R.id.current_multiplier)
        resetButton = itemView.findViewById(R.id.reset_button)

        // Fills the lateinit @Inject fields; the calculator, player logic and resource manager
        // read in bind are only usable after this.
        Injector.get().inject(this)

        resetButton.setOnClickListener(this)
    }

    override fun bind(part: IUniversePart) {
        // onClick reads regionResourceSet, which is only assigned here. With no player nothing
        // else is updated.
        regionResourceSet = part.resourceSet
        playerLogic.player?.let { player ->

            val income = pricesCalculator.getIncome(part, player.playerBonuses)
            // Only the "gold" entry of the income map is shown, together with the region's warped
            // flag; a map without that entry displays zero.
            regionIncome.setAmount(income["gold"] ?: Amount(0), part.warped)

            Picasso.with(currentActivityProvider.currentActivity)
              .load(resourceManager.getUnselectedDrawable(part.resourceSet))
              .placeholder(R.drawable.transparent)
              .fit()
              .into(regionMiniature)

            // Formats to two decimals, e.g. a multiplier of 1.5 shows "x1.50", and a missing
            // amount model shows "x1.00".
            currentMultiplier.text = "x" + String.format("%.2f", part.amountModel?.multiplier ?: 1.0)
        }
    }

    override fun onClick(v: View?) {
        // Nothing is shown when no context resolves, as when the clicked view is null.
        v.getValidContext()?.let{context ->
            RegionResetDialog().apply {
                regionResourceSet = this@RegionResetViewHolder.regionResourceSet
                // The resolved context is cast here, so the hosting activity must be an
                // AppCompatActivity.
                showImmersive(context as AppCompatActivity)
            }
        }
    }

    // Walks the context wrappers up to the hosting activity, falling back to the view's own context
    private fun View?.getValidContext(): Context? {
        var context = this?.context

        // Activity is itself a ContextWrapper, so it is tested before each baseContext layer is
        // unwrapped.
        while(context is ContextWrapper) {
            if (context is Activity) {
                return context
            }

            context = context.baseContext
        }

        return this?.context
    }
}
