/*
 * Shows one purchasable part of the current region (its name, owned count, gold cost for the
 * chosen quantity, income figures and unlockable upgrades) and lets the player buy it, step to
 * neighbouring areas or close. The part is found by depth-first search under the region named by
 * the hosting activity, keyed by the area name from the arguments or saved state, and cached in
 * offer between onResume and onPause. initializeOffer drives refreshCounts, which fixes
 * offeredCount and currentOfferCosts, and then recolorize, which compares the player's gold with
 * that cost to colour and enable the buy button. While resumed, every time tick runs the
 * AreaRunnable built in onResume on the UI thread, and closing an upgrade dialog redraws upgrades
 * and counts.
 */
package com.dorvira.idlecastle.views.fragments

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.AppCompatButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout

import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.CastleExpansionLogic
import com.dorvira.idlecastle.logic.UpgradeLogic
import com.dorvira.idlecastle.logic.common.IRegion
import com.dorvira.idlecastle.logic.messages.NavigateLeftAreaMessage
import com.dorvira.idlecastle.logic.messages.NavigateRightAreaMessage
import com.dorvira.idlecastle.model.UpgradeModel
import com.dorvira.idlecastle.ui.controls.BuyConfigurationPickerView
import com.dorvira.idlecastle.ui.controls.CastleTextView
import com.dorvira.idlecastle.ui.controls.CastleTitleTextView
import com.dorvira.idlecastle.ui.controls.FontedAmountView
import com.dorvira.idlecastle.ui.controls.IBuyConfigurationListener
import com.dorvira.idlecastle.ui.controls.UpgradeImageView
import com.dorvira.idlecastle.ui.controls.UpgradesImageView
import com.dorvira.idlecastle.views.dialogs.UnlockUpgradeDialog
import com.dorvira.idlecastle.views.fragments.common.IDialogListener
import com.dorvira.idlecastle.views.presenters.AreaRunnable
import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.domain.bonus.BonusSet
import com.dorvira.idlesystem.domain.buying.Buy
import com.dorvira.idlesystem.domain.buying.PriceModel
import com.dorvira.idlesystem.logic.IPricesCalculator
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ITimeListener
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idlesystem.logic.utils.ResourceManager
import com.dorvira.idlesystem.setup.Setup
import com.dorvira.idlesystem.ui.fragments.IBackResponsive
import com.dorvira.idlesystem.ui.utils.SizeConverters

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Acts as its own listener for ticks, clicks, back presses, dialog closing and buy configuration
 * changes, so every screen update goes through the methods below.
 */
class AreaFragment : BaseFragment(), ITimeListener, View.OnClickListener, IBackResponsive, IDialogListener,
        IBuyConfigurationListener {
    /**
     * Resolved in onCreateView and used both for an affordable cost and for the enabled buy
     * button.
     */
    private var colorGreen: Int = 0
    /**
     * Name of the part to show; it must be set from the "name" argument or saved state before
     * onResume, because reading a lateinit that was never set throws.
     */
    private lateinit var areaResource: String

    @Inject
    lateinit var playerLogic: IPlayerLogic

    @Inject
    lateinit var universeLogic: CastleExpansionLogic

    @Inject
    lateinit var pricesCalculator: IPricesCalculator

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var upgradesLogic: UpgradeLogic
    /**
     * Null outside the resumed span; methods fall back to findOfferPart, which fills it again.
     */
    private var offer: IUniversePart? = null
    /**
     * Quantity passed to the purchase; zero keeps the buy button disabled.
     */
    private var offeredCount: Int = 1
    /**
     * Assigned only by refreshCounts and maxCountsUpdate, so it exists once a part has been found;
     * recolorize reads its gold entry and the buy click hands it to buyUniversePart.
     */
    private lateinit var currentOfferCosts: AmountSet
    /**
     * Built in onResume and dropped in onPause, matching the span in which ticks arrive.
     */
    private var dialogUpdate: AreaRunnable? = null

    /**
     * Replaced wholesale each time displayAvailableUpgrades runs.
     */
    private lateinit var upgrades: Array<UpgradeModel>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_area, container, false)
        // Injection happens before any injected field is read; every later callback depends on it.
        Injector.get().inject(this)

        colorGreen = ResourcesCompat.getColor(resources, R.color.green, null)

        val args = arguments

        if (args != null) {
            areaResource = args.getString("name")
        }

        // A "name" in saved state overrides the argument.
        savedInstanceState?.let {
            val requestedArea = savedInstanceState.getString("name")
            if (requestedArea != null) {
                areaResource = requestedArea
            }
        }

        return view
    }


    /**
     * The view exists by onStart, so the fixed buttons can be wired here.
     */
    override fun onStart() {
        super.onStart()
        wireClickListeners()
    }

    override fun onResume() {
        super.onResume()

        // The offer must be resolved before initializeOffer uses it. onPause clears it, so each
        // resume looks it up again in the current region.
        findOfferPart()
        // On the first resume offeredCount is still 1.
        initializeOffer(offeredCount)

        // Created before the time listener is registered, because each tick runs it.
        dialogUpdate = AreaRunnable(this)

        // Paired with the removal in onPause, so ticks only arrive while the fragment is resumed.
        universeLogic.addTimeListener(this)

        // Refreshes once immediately instead of waiting for the first tick.
        checkCostsState()

        requireView().findViewById<BuyConfigurationPickerView>(R.id.buy_configurations_scroll).setOnConfigurationChangedListener(this)
    }

    override fun onPause() {
        super.onPause()

        universeLogic.removeTimeListener(this)

        requireView().findViewById<BuyConfigurationPickerView>(R.id.buy_configurations_scroll).clearConfigurationChanged()

        // Clearing the cache forces a fresh lookup on the next resume, so a changed region is
        // picked up.
        offer = null
        dialogUpdate = null
    }

    // Buy configuration codes; 943 buys the maximum affordable count
    override fun newConfiguration(config: Int) {
        // Maps each code to a count; MAX passes -1 as a marker and codes not listed change
        // nothing.
        when (config) {
            Buy.ONE -> {
                initializeOffer(1)
            }
            Buy.FIFTY -> {
                initializeOffer(50)
            }
            Buy.HUNDRED -> {
                initializeOffer(100)
            }
            Buy.TEN -> {
                initializeOffer(10)
            }
            Buy.MAX -> {
                initializeOffer(-1)
            }
        }
    }

    /**
     * Called by universeLogic on each tick while registered.
     */
    override fun timeElapsed() {
        checkCostsState()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_buy -> {
                // Uses the cached part and the costs from the last refresh; on success
                // initializeOffer shows the new owned count and next price, on failure the screen
                // stays as it was.
                val buyResult = universeLogic.buyUniversePart(offer, offeredCount, currentOfferCosts)

                if (buyResult) {
                    initializeOffer(offeredCount)
                }

            }
            R.id.left_construction -> {
                // The message carries the part's resourceSet, or an empty string when no part is
                // cached.
                EventBus.getDefault().post(NavigateLeftAreaMessage(offer?.resourceSet ?: ""))
            }
            R.id.right_construction -> {
                EventBus.getDefault().post(NavigateRightAreaMessage(offer?.resourceSet ?: ""))
            }
            R.id.close_button -> {
                navigator?.goHome()
            }
            else -> {
                // Upgrade views are added at runtime without a fixed id, so they land here; the
                // dialog gets this fragment as listener so dialogClosed can redraw.
                if (v is UpgradeImageView) {
                    val region = getCurrentRegion()
                    if (region != null) {
                        val upgrade = v.upgrade
                        if (upgrade != null) {
                            val upgradeDialog = UnlockUpgradeDialog()
                            upgradeDialog.regionResourceSet = region.resourceSet
                            upgradeDialog.model = upgrade
                            upgradeDialog.upgradeLogic = upgradesLogic
                            upgradeDialog.dialogListener = this
                            upgradeDialog.showImmersive(v.context as AppCompatActivity)
                        }
                    }
                }
            }
        }
    }

    /**
     * Always consumes the back press and tells the navigator which area it came from under
     * "backFrom".
     */
    override fun backPressed(): Boolean {
        val args = HashMap<String, String>()
        args["backFrom"] = areaResource
        navigator.goBack(args)
        return true
    }

    /**
     * Unlocking an upgrade can change both the upgrade list and the part's image, so both are
     * rebuilt before counts and colours.
     */
    override fun dialogClosed() {
        displayAvailableUpgrades()
        val off = offer ?: findOfferPart()

        if (off != null) {
            requireView().findViewById<UpgradesImageView>(R.id.element_image).displayUpgrades(off)

            refreshCounts()
            recolorize()
        }
    }

    private fun checkCostsState() {
        // Work is only scheduled while the view holds the buy button.
        if (requireView().findViewById<AppCompatButton>(R.id.button_buy) != null) {
            activity?.runOnUiThread(dialogUpdate)
        }
    }

    private fun initializeOffer(count: Int) {

        // Reuses the cached part when present, otherwise looks it up and caches it.
        val off = offer ?: findOfferPart()

        if (off != null) {
            // offeredCount changes only when a part was found.
            offeredCount = count
            requireView().findViewById<CastleTitleTextView>(R.id.element_name).setText(off.name)
            requireView().findViewById<UpgradesImageView>(R.id.element_image).displayUpgrades(off)

            displayAvailableUpgrades()

            refreshCounts()
            recolorize()
        }
    }

    /**
     * For example, with 500 gold and a cost of 300 the cost turns green and the button enables if
     * offeredCount is above zero; with 0 gold both stay white and disabled whatever the cost.
     */
    fun recolorize() {
        if (context != null) {

            var buyAvailable = true

            // In MAX mode the count and cost are recomputed first so the comparison uses the
            // player's current gold.
            if (Setup.buyGlobalCheckedConfiguration == Buy.MAX) {
                maxCountsUpdate()
            }

            val player = playerLogic.player
            val goldAmount = player?.getAmount("gold") ?: Amount(0)

            if (goldAmount.isZero()) {
                buyAvailable = false
                val fv = requireView().findViewById<FontedAmountView>(R.id.offer_cost)
                if (fv != null) {
                    fv.setColor(Color.WHITE)
                }

            } else {
                // A cost set without a gold entry counts as 0, so any non-zero gold affords it.
                val goldCost = currentOfferCosts["gold"] ?: Amount(0)
                if (goldAmount.isBiggerOrEqual(goldCost)) {
                    val fv = requireView().findViewById<FontedAmountView>(R.id.offer_cost)
                    if (fv != null) {
                        fv.setColor(colorGreen)
                    }
                } else {
                    buyAvailable = false
                    val fv = requireView().findViewById<FontedAmountView>(R.id.offer_cost)
                    if (fv != null) {
                        fv.setColor(Color.WHITE)
                    }
                }
            }

            // A zero count, as from an unknown configuration or a MAX result of 0, disables buying
            // even when gold suffices.
            if (buyAvailable && offeredCount > 0) {
                buyAvailable = true
            } else {
                buyAvailable = false
            }

            val ab = requireView().findViewById<AppCompatButton>(R.id.button_buy)
            if (ab != null) {
                ab.setTextColor(if (buyAvailable) colorGreen else Color.WHITE)
            }

            if (ab != null) {
                ab.setEnabled(buyAvailable)
            }
        }
    }

    private fun refreshCounts() {
        val currentRegion = getCurrentRegion()

        if (currentRegion != null) {

            val off = offer ?: findOfferPart()
            if (off != null) {
                requireView().findViewById<CastleTextView>(R.id.element_count).setText(off.count.toString())

                // Reset so a cost from the previous configuration cannot remain.
                currentOfferCosts = AmountSet()

                if (Setup.buyGlobalCheckedConfiguration == Buy.MAX) {
                    maxCountsUpdate()
                } else {
                    // The count handed to initializeOffer is replaced here by the globally checked
                    // configuration, so newConfiguration only chooses which code is active. An
                    // unknown code gives ZERO, which keeps the buy button disabled.
                    offeredCount = when (Setup.buyGlobalCheckedConfiguration) {
                        Buy.HUNDRED -> Buy.BuyValues.HUNDRED.value
                        Buy.FIFTY -> Buy.BuyValues.FIFTY.value
                        Buy.TEN -> Buy.BuyValues.TEN.value
                        Buy.ONE -> Buy.BuyValues.ONE.value
                        else -> Buy.BuyValues.ZERO.value
                    }

                    // Prices the fixed count for this part.
                    val prices = PriceModel(off, offeredCount)

                    requireView().findViewById<FontedAmountView>(R.id.offer_cost).setAmount(prices.costs["gold"] ?: Amount(0), false)

                    currentOfferCosts = prices.costs

                    requireView().findViewById<CastleTextView>(R.id.buy_count).text = offeredCount.toString()
                }

                // Income is projected for whatever count either branch settled on, so in MAX mode
                // it follows the computed count.
                val countToCalculate = offeredCount
                val playerBonuses = playerLogic.player?.playerBonuses ?: BonusSet()

                val incomes = pricesCalculator.calculateIncomeModel(off, countToCalculate, playerBonuses)

                // The region's warped flag is passed on to both amount views.
                requireView().findViewById<FontedAmountView>(R.id.total_income).setAmount(incomes.totalIncome, currentRegion.warped)
                requireView().findViewById<FontedAmountView>(R.id.income_increase).setAmount(incomes.incomeIncrease, currentRegion.warped)
            }

        }
    }

    private fun maxCountsUpdate() {
        val off = offer ?: findOfferPart()

        if (off != null) {
            val player = playerLogic.player
            val playerAmounts = player?.playerAmounts ?: AmountSet()

            // This form of PriceModel works from the player's amounts; its count becomes
            // offeredCount and its costs the offer costs.
            val maxPrices = PriceModel(off, playerAmounts, true)
            offeredCount = maxPrices.count

            currentOfferCosts = maxPrices.costs

            requireView().findViewById<CastleTextView>(R.id.buy_count)?.text = offeredCount.toString()

            requireView().findViewById<FontedAmountView>(R.id.offer_cost)?.setAmount(maxPrices.costs["gold"] ?: Amount(0), false)

        }
    }

    private fun displayAvailableUpgrades() {

        // Existing views are removed first so repeated calls do not stack duplicates.
        requireView().findViewById<LinearLayout>(R.id.upgrades_holder)?.removeAllViews()

        val region = getCurrentRegion()

        if (region != null) {

            val part = offer ?: findOfferPart()

            if (part != null) {
                // A null result from the upgrade logic becomes an empty array, leaving the holder
                // empty.
                upgrades = upgradesLogic.getCurrentUpgrades(part, region) ?: arrayOf()

                for (upgradeModel in upgrades) {
                    val imageView = UpgradeImageView(requireContext())
                    // Clicks on each upgrade view reach onClick's fallback branch.
                    imageView.setOnClickListener(this)
                    // A fixed width of 80 dp, converted to pixels, with height wrapping the
                    // content.
                    val layoutParams = LinearLayout.LayoutParams(SizeConverters.convertDpToPixel(80, requireContext()), ViewGroup.LayoutParams.WRAP_CONTENT)
                    imageView.layoutParams = layoutParams
                    requireView().findViewById<LinearLayout>(R.id.upgrades_holder)?.addView(imageView)
                    imageView.showUpgrade(upgradeModel)
                }
            }
        }
    }

    /**
     * Searches only the current region's sub parts and caches the hit in offer as a side effect;
     * returns null when there is no activity or region.
     */
    private fun findOfferPart(): IUniversePart? {
        val currentRegion = getCurrentRegion()

        return if (currentRegion != null) {
            val result = PartTreeHelpers.findDfs(currentRegion.subParts, areaResource)
            offer = result
            result
        } else {
            null
        }
    }

    private fun getCurrentRegion(): IUniversePart? {
        return if (activity != null) {
            // The hosting activity must implement IRegion, otherwise this cast throws.
            val currentRegionResourceSet = (activity as IRegion).regionResourceSet
            PartTreeHelpers.findDfs(playerLogic, currentRegionResourceSet)
        } else {
            null
        }
    }

    private fun wireClickListeners() {
        requireView().findViewById<AppCompatButton>(R.id.button_buy).setOnClickListener(this)

        requireView().findViewById<ImageButton>(R.id.left_construction).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.right_construction).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.close_button).setOnClickListener(this)

        // The holder itself also routes to onClick, where it is not an UpgradeImageView and so is
        // ignored.
        requireView().findViewById<LinearLayout>(R.id.upgrades_holder).setOnClickListener(this)
    }
}
