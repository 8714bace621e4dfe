/*
 * Shows one building part of a region: its name, its image or upgrade display, its level, its
 * current income, and the count, cost and income gain of the next purchase. showData records the
 * region and part resource names. refreshCounts looks the part up again in the player's tree on
 * every call, so repeated calls reflect live state. The offered purchase count follows
 * Setup.buyGlobalCheckedConfiguration. For MAX, a PriceModel built from the player's amounts
 * decides the count; other codes map to fixed counts. The result feeds the income calculation.
 */
package com.dorvira.idlecastle.ui.controls

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.domain.bonus.BonusSet
import com.dorvira.idlesystem.domain.buying.Buy
import com.dorvira.idlesystem.domain.buying.PriceModel
import com.dorvira.idlesystem.logic.IPricesCalculator
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idlesystem.logic.utils.ResourceManager
import com.dorvira.idlesystem.logic.utils.TextUtils
import com.dorvira.idlesystem.setup.Setup
import com.dorvira.idlesystem.ui.controls.AmountView
import com.squareup.picasso.Picasso
import javax.inject.Inject

class OverviewView : LinearLayout {
    @Inject
    lateinit var playerLogic: IPlayerLogic
    @Inject
    lateinit var pricesCalculator: IPricesCalculator
    @Inject
    lateinit var resourceManager: ResourceManager

    private var selected: Boolean = false

    /**
     * Resource names are kept rather than part objects, so every refresh reads the part's current
     * values from the player tree.
     */
    var currentRegionResource = ""
        private set
    var currentPartResource = ""
        private set

    /**
     * Each of these getters runs findViewById on every access; nothing is cached.
     */
    val name: TextView
        get() = findViewById<CastleTextView>(R.id.building_name)

    val income: AmountView
        get() = findViewById<FontedAmountView>(R.id.building_income)

    val image: UpgradesImageView
        get() = findViewById<UpgradesImageView>(R.id.building_image)

    val count: TextView
        get() = findViewById<CastleTextView>(R.id.building_count)

    val countIncrease: TextView
        get() = findViewById<CastleTextView>(R.id.count_increase)

    val incomeIncrease: AmountView
        get() = findViewById<FontedAmountView>(R.id.total_income)

    val cost: AmountView
        get() = findViewById<FontedAmountView>(R.id.buy_cost)

    fun getSelected(): Boolean {
        return selected
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun showData(region: String, part: IUniversePart) {
        currentRegionResource = region
        currentPartResource = part.resourceSet

        findViewById<CastleTextView>(R.id.building_name).text = TextUtils.namify(part.resourceSet)

        refreshCounts()
    }

    /**
     * Does not call super, so only the root background and the local flag change. The drawable is
     * reloaded only on an actual change.
     */
    override fun setSelected(value: Boolean) {
        if (selected != value) {
            val backgroundId = if (value)
                R.drawable.overview_background_selected else
                    R.drawable.overview_view_background

            findViewById<ConstraintLayout>(R.id.overview_view_root)
                    .background = resources.getDrawable(backgroundId)
        }

        selected = value
    }

    fun refreshCounts() {
        // If the region, or the part within it, is not found, the method returns without touching
        // any view.
        PartTreeHelpers.findDfs(playerLogic.player, currentRegionResource)?.let { region ->
            PartTreeHelpers.findDfs(region.subParts, currentPartResource)?.let { part ->
                if (part.enabled && part.subParts.size > 0) {
                    image.displayUpgrades(part)
                } else
                    displayImage(part)

                count.text = "lvl " + part.count.toString()

                // configuration codes: 456 = buy 1, 865 = buy 10, 623 = buy 50, 753 = buy 100, 943 = buy max
                val offeredCount = if (Setup.buyGlobalCheckedConfiguration == Buy.MAX) {
                    // In this branch the count and cost come from what the player can afford, and
                    // maxCountsUpdate sets those views itself.
                    maxCountsUpdate(part)
                } else {
                    // Maps each code to a fixed quantity. An unrecognised code offers 0, so the
                    // price model is built for zero items.
                    val currentOfferedCount = when (Setup.buyGlobalCheckedConfiguration) {
                        Buy.ONE -> Buy.BuyValues.ONE.value
                        Buy.TEN -> Buy.BuyValues.TEN.value
                        Buy.HUNDRED -> Buy.BuyValues.HUNDRED.value
                        Buy.FIFTY -> Buy.BuyValues.FIFTY.value
                        else -> 0;
                    }

                    val prices = PriceModel(part, currentOfferedCount)

                    // A cost without a gold entry is shown as zero.
                    cost.setAmount(prices.costs["gold"] ?: Amount(0), false)
                    countIncrease.text = (currentOfferedCount).toString();

                    currentOfferedCount
                }

                // Without a player, an empty BonusSet is used so that the income model is still
                // computed.
                val playerBonuses = playerLogic.player?.playerBonuses ?: BonusSet()
                val incomeModel = pricesCalculator.calculateIncomeModel(part, offeredCount, playerBonuses)

                income.setAmount(incomeModel.currentIncome, part.warped)
                incomeIncrease.setAmount(incomeModel.incomeIncrease, part.warped)
            }
        }
    }

    // private helper methods
    private fun displayImage(part: IUniversePart) {
        if (part.enabled) {
            Picasso.with(context)
                    .load(resourceManager.getDrawableResource(part.resourceSet))
                    .placeholder(R.drawable.transparent)
                    .fit()
                    .into(image);
        } else {
            Picasso.with(context)
                    .load(resourceManager.getDrawableResource(part.resourceSet))
                    .placeholder(R.drawable.transparent)
                    .fit()
                    .into(image);
        }
    }

    private fun init() {
        View.inflate(context, R.layout.overview_view, this)
        ButterKnife.bind (this)

        // Injection is skipped in the layout editor, which leaves the lateinit fields unset there,
        // so refreshCounts must not run in edit mode.
        if (!isInEditMode) Injector.get ().inject (this)
    }

    /**
     * Builds the price model from the player's current amounts, or from an empty AmountSet when
     * there is no player. It shows the model's count and gold cost and returns that count for the
     * income calculation.
     */
    private fun maxCountsUpdate(part: IUniversePart): Int {
        val playerAmounts = playerLogic.player?.playerAmounts ?: AmountSet()
        val prices = PriceModel(part, playerAmounts, true)

        countIncrease.text = prices.count.toString()
        cost.setAmount(prices.costs["gold"] ?: Amount(0), false)

        return prices.count
    }
}
