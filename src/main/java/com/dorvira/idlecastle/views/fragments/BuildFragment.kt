package com.dorvira.idlecastle.views.fragments

import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ListView

import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.CastleExpansionLogic
import com.dorvira.idlecastle.logic.common.IListViewInformer
import com.dorvira.idlecastle.ui.adapters.BuildingsOverviewAdapter
import com.dorvira.idlecastle.ui.adapters.RegionPickerAdapter
import com.dorvira.idlecastle.ui.controls.BuyConfigurationPickerView
import com.dorvira.idlecastle.ui.controls.IBuyConfigurationListener
import com.dorvira.idlecastle.ui.controls.OverviewView
import com.dorvira.idlecastle.ui.controls.PickRegionView
import com.dorvira.idlecastle.views.modules.SoundModule
import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.domain.buying.Buy
import com.dorvira.idlesystem.domain.buying.PriceModel
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idlesystem.setup.Setup

import javax.inject.Inject

/**
 * Class implementing build screen.
 */
class BuildFragment : BaseFragment(), View.OnClickListener, AdapterView.OnItemClickListener, IListViewInformer, IBuyConfigurationListener
{
    // Logic for expansions of player's castle.
    @Inject
    lateinit var expansionLogic : CastleExpansionLogic

    // Player logic
    @Inject
    lateinit var playerLogic : IPlayerLogic

    // Sound module
    @Inject
    lateinit var soundModule : SoundModule

    // adapter for buildings overview
    private var overviewAdapter : BuildingsOverviewAdapter? = null

    // currently selected position
    private var currentSelectedPosition = -1

    // adapter for region picker
    private var regionsAdapter : RegionPickerAdapter? = null

    // Child index of the tapped region row among the visible rows (from indexOfChild), not an
    // adapter position. It starts at 0 because onStart shows the first region.
    private var currentSelectedRegionPosition = 0

    /**
     * On createView inflates view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is not attached to container here, because the fragment machinery adds it. A
        // null inflater gives a null view.
        return inflater?.inflate(R.layout.activity_build, container, false)
    }

    /**
     * Called after view is created. Injects dependencies and wires listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // inject dependencies
        Injector.get().inject(this)

        // wire for button clicks
        wireClickListeners()

        // set configuration changed listener to buy configuration picker
        requireView().findViewById<BuyConfigurationPickerView>(R.id.buy_configurations_scroll).setOnConfigurationChangedListener(this)

        // wire click event for regions
        requireView().findViewById<ListView>(R.id.regions_list).apply {
            // Both lists share this listener, and onItemClick tells them apart by parent.id.
            onItemClickListener = this@BuildFragment
        }

        // wire click event for overview
        requireView().findViewById<ListView>(R.id.buildings_overview).apply {
            onItemClickListener = this@BuildFragment
        }
    }

    /**
     * On start build all possible elements of the build screen.
     */
    override fun onStart() {
        // The adapters are rebuilt on every start. Nothing is built while player is null. The
        // overview opens on the first region, so subParts must not be empty or first() throws.
        super.onStart()

        // get player instance for player specific informations
        playerLogic.player?.let {
            // initialize regions list adapter
            regionsAdapter = RegionPickerAdapter(requireContext(), it.universe.subParts).apply {
                requireView().findViewById<ListView>(R.id.regions_list).adapter = this
            }

            // initialize buildings overview adapter
            overviewAdapter = BuildingsOverviewAdapter(requireContext(), this).apply {
                // The fragment itself is passed in. It implements IListViewInformer, which is how
                // checkVisibleItems gets called.
                requireView().findViewById<ListView>(R.id.buildings_overview).adapter = this
            }

            // load first region to overview
            reloadOverviewForRegion(it.universe.subParts.first().resourceSet)
        }
    }

    /**
     * Called on resume. Refreshes regions list.
     */
    override fun onResume() {
        // Only the region list is redrawn here. The overview is redrawn on start and when the buy
        // configuration changes.
        super.onResume()

        // notify adapters due resume
        regionsAdapter?.notifyDataSetChanged()
    }

    /**
     * On stop unselect all selected elements.
     */
    override fun onStop() {
        super.onStop()

        // uncheck all selected views
        uncheckRegionElements()
        // This only clears the selected flags. currentSelectedPosition keeps its value, but
        // buySelectedBuilding still stops because the row is no longer flagged.
        uncheckAllElements()
    }

    /**
     * On destroy clear configuration listener and references to adapters.
     */
    override fun onDestroy() {
        super.onDestroy()

        // clear selection listener
        view?.findViewById<BuyConfigurationPickerView>(R.id.buy_configurations_scroll)?.apply {
            // After this the picker no longer calls newConfiguration on this fragment.
            clearConfigurationChanged()
        }

        // With the adapters gone, the ?.let blocks in onItemClick and onStart's bindings do
        // nothing until the next start.
        regionsAdapter = null
        overviewAdapter = null
    }

    /**
     * Function invoked on new configuration.
     */
    override fun newConfiguration(config: Int) {
        // only refresh state of all items adds new prices
        refreshAllElements()
    }

    /**
     * Handles clicks on regions list and buildings overview.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (parent.id) {
            // A constructed region loads its buildings. Only the region right after the last
            // constructed one opens the unlock screen, and taps on any later region are ignored.
            // For example, with regions 0 and 1 constructed, i is 1: tapping 2 opens unlock and
            // tapping 3 does nothing. With none constructed, i is -1, so only position 0 opens
            // unlock.
            R.id.regions_list -> { // handling on click if region was clicked
                // get region adapter
                regionsAdapter?.let {
                    playerLogic.player?.let { player ->
                        // get Region part from click position
                        val part = it.getItem(position)

                        // check if unlocked or locked
                        if (part.constructed) {
                            // All region rows are cleared first so that only the tapped one stays
                            // flagged.
                            uncheckRegionElements()

                            // set region to be overview region
                            val regionResource = part.resourceSet

                            // get position
                            currentSelectedRegionPosition = parent.indexOfChild(view)

                            // load regions for provided resource
                            reloadOverviewForRegion(regionResource)
                            (view as PickRegionView).setSelected(true)

                            // This return keeps a constructed region from reaching the unlock
                            // branch below.
                            return
                        }

                        // if not unlocked get last unlocked part
                        player.universe.subParts.let { list ->
                            // get last unlocked index
                            val i = list.indexOfLast { subpart ->
                                subpart.constructed
                            }

                            // if next one after last unlocked - go to unlock screen
                            if ((i + 1) == position) {
                                // uncheck all regions
                                uncheckRegionElements()

                                // open unlock screen
                                navigator?.open(RegionUnlockFragment::class.java)
                            }
                        }
                    }
                }
            }

            R.id.buildings_overview -> {
                // Every row is cleared before the tapped one is handled. A locked row is never
                // flagged but still becomes the current position, and the buy button stays
                // disabled for it.
                uncheckAllElements()
                overviewAdapter?.let { adapter ->
                    val part = adapter.getItem(position)

                    // check if unlocked or locked
                    if (part != null) {
                        if (part.constructed) {
                            (view as OverviewView).setSelected(true)
                        }
                        // This is stored as an adapter position; buySelectedBuilding reads the row
                        // back with getChildAt, offset by the first visible position.
                        // checkVisibleItems compares it with the first and last visible positions
                        // and resets it to -1 when it falls outside them.
                        currentSelectedPosition = position

                        // enable buy button or disable depending if player can afford unit
                        val canAfford = canAfford(part)
                        requireView().findViewById<AppCompatButton>(R.id.buy_button)?.let { button ->
                            button.isEnabled = canAfford && part.constructed
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles clicks on buy, unlock and close buttons.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buy_button -> {
                buySelectedBuilding()
            }

            // This opens the same screen as tapping the next locked region.
            R.id.unlock_button -> {
                // open unlock screen
                navigator?.open(RegionUnlockFragment::class.java)
            }

            R.id.close_button -> {
                navigator?.goBack()
            }
        }
    }

    /**
     * Method as name suggests handles buying selected building.
     */
    private fun buySelectedBuilding() {
        // stuff handling if selected some building and has this building in view group
        requireView().findViewById<ListView>(R.id.buildings_overview)?.let { view ->
            val overviewView = view.getChildAt(currentSelectedPosition - view.firstVisiblePosition) as OverviewView?

            // if overview view is null stop this codeflow
            if (overviewView != null) {
                // further checks discard building if nothing selected
                // discard further stuff if flag selected is false
                if (currentSelectedPosition == -1 || !overviewView.getSelected()) {
                    // This stops when nothing is selected (-1) or the row's flag was cleared, for
                    // example by onStop or by tapping a locked row.
                    return
                }

                // get region of selected part
                val universeRegion = PartTreeHelpers.findDfs(playerLogic.player, overviewView.currentRegionResource)

                // region is valid, now search unit in part too
                if (universeRegion != null) {
                    // The building is looked up only inside the region the row belongs to, using
                    // the resource names the row stores.
                    val universePart = PartTreeHelpers.findDfs(universeRegion.subParts, overviewView.currentPartResource)

                    // core stuff start here, check if building is unlocked/locked
                    if (universePart != null && universePart.constructed) {
                        // get current price model
                        val priceModel = getCurrentPrices(universePart)

                        // try to buy part
                        if (expansionLogic.buyUniversePart(universePart, priceModel.count, priceModel.costs)) {
                            // refresh all elements, changing resources change the prices and the owned count
                            refreshAllElements()

                            // mark bought element as selected again
                            view.getChildAt(currentSelectedPosition - view.firstVisiblePosition).let { view ->
                                (view as OverviewView).setSelected(true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes counts of all visible overview elements and state of buy button.
     */
    private fun refreshAllElements() {
        requireView().findViewById<ListView>(R.id.buildings_overview)?.let {
            // Only rows currently on screen are refreshed. Rows scrolled in later are drawn by the
            // adapter.
            for (i in 0 until it.childCount)  {
                // Children that are not OverviewView rows are skipped.
                if (it.getChildAt(i) as? OverviewView != null) {
                    // refresh single overview part
                    (it.getChildAt(i) as? OverviewView)?.apply {
                        refreshCounts()
                    }
                }
            }

            // update selected
            if (currentSelectedPosition != -1) {
                // update status of card again enabling just if player can afford and if building is unlocked
                // currentSelectedPosition must point to an IUniversePart in the adapter. A null or
                // different item makes this cast throw.
                val part = requireView().findViewById<ListView>(R.id.buildings_overview)?.adapter?.getItem(currentSelectedPosition) as IUniversePart
                // This uses the same rule as a row tap: the player can afford it and it is
                // constructed.
                requireView().findViewById<AppCompatButton>(R.id.buy_button)?.let { button ->
                    button.isEnabled = canAfford(part) && part.constructed
                }
            }
        }
    }

    /**
     * Function checks list view of all overview elements and marks them as not selected.
     */
    private fun uncheckAllElements() {
        requireView().findViewById<ListView>(R.id.buildings_overview).let {
            // list of all visible items
            val list = ArrayList<OverviewView>()

            // iterate over all visible children
            for (i in 0 until it.childCount) {
                // Every visible child must be an OverviewView, or the cast throws.
                list.add(requireView().findViewById<ListView>(R.id.buildings_overview).getChildAt(i) as OverviewView)
            }

            // call operation
            list.forEach {
                it.setSelected(false)
            }
        }
    }

    /**
     * Function checks list of all Region views and marks them as not checked.
     */
    private fun uncheckRegionElements() {
        requireView().findViewById<ListView>(R.id.regions_list).let {
            // view
            val list = ArrayList<PickRegionView>()

            // iterate over all visible children
            for (i in 0 until it.childCount) {
                // Every visible child must be a PickRegionView, or the cast throws.
                list.add(requireView().findViewById<ListView>(R.id.regions_list).getChildAt(i) as PickRegionView)
            }

            // call operation of clearing selected attr
            list.forEach {
                it.setSelected(false)
            }
        }
    }

    /**
     * Fills overview given region.
     */
    private fun reloadOverviewForRegion(region : String) {
        // try to reload overview for given region and check if region is unlocked
        PartTreeHelpers.findDfs(playerLogic, region)?.let {
            // For a region that is not constructed, the overview and the selection are left as
            // they were.
            if (it.constructed) {
                // The selection is reset because the rows now belong to a different region.
                overviewAdapter?.setData(region, it.subParts)
                overviewAdapter?.notifyDataSetChanged()

                // reset selected position
                resetSelectedPosition()
            }
        }
    }

    /**
     * Function wiring this class to clicklistener, this fragment acts. This invoking this method
     * class will get {@onClick} events.
     */
    private fun wireClickListeners() {
        // wire close button
        requireView().findViewById<ImageButton>(R.id.close_button).apply {
            // All three buttons go to onClick, which dispatches on the view id.
            setOnClickListener(this@BuildFragment)
        }

        // wire unlock button
        requireView().findViewById<AppCompatButton>(R.id.unlock_button).apply {
            setOnClickListener(this@BuildFragment)
        }

        // wire for buy button
        requireView().findViewById<AppCompatButton>(R.id.buy_button).apply {
            setOnClickListener(this@BuildFragment)
        }
    }

    /**
     * Function resetting position of selected item in overview.
     */
    private fun resetSelectedPosition() {
        // set selected position to invalid one
        currentSelectedPosition = -1
    }

    /**
     * Function checks if selected element is still in visible area of overview, if not disables buy button
     * and resets selected position.
     */
    override fun checkVisibleItems() {
        // check if selected item is not inside list view actual visible area
        requireView().findViewById<ListView>(R.id.buildings_overview)?.let { view ->
            if (view.firstVisiblePosition > currentSelectedPosition || view.lastVisiblePosition < currentSelectedPosition) {
                // check if buy button instance is created
                requireView().findViewById<AppCompatButton>(R.id.buy_button)?.let { button ->
                    button.isEnabled = false
                }

                // now reset selected position index
                resetSelectedPosition()
            }
        }
    }

    /**
     * Function collects current prices for given universe part - counts and costs. Function uses global buy
     * configuration like Fifty, Hundred etc. and generates price model for it.
     * @param universePart - universe part for which compute buy prices.
     * @return Current prices for given universe part.
     */
    private fun getCurrentPrices(universePart : IUniversePart) : PriceModel {
        // calculate price model
        val priceModel = when (Setup.buyGlobalCheckedConfiguration) {
            // Setup.buyGlobalCheckedConfiguration holds one of these codes, and each maps to a
            // Buy.BuyValues count. Any other value falls back to buying one.
            Buy.ONE -> {
                PriceModel(universePart, Buy.BuyValues.ONE.value)
            }

            Buy.TEN -> {
                PriceModel(universePart, Buy.BuyValues.TEN.value)
            }

            Buy.FIFTY -> {
                PriceModel(universePart, Buy.BuyValues.FIFTY.value)
            }

            Buy.HUNDRED -> {
                PriceModel(universePart, Buy.BuyValues.HUNDRED.value)
            }

            // The count comes from the player's amounts. With no player an empty AmountSet is
            // used.
            Buy.MAX -> {
                // buy as much as player amounts allow
                PriceModel(universePart, playerLogic.player?.playerAmounts ?: AmountSet(), false)
            }

            else -> {
                // if could not - by just one
                PriceModel(universePart, 1)
            }
        }

        return priceModel
    }

    /**
     * Checks if can player can afford universe part.
     * @param part - universe part which to check player ability to buy.
     * @return true - if player can afford given universe part, otherwise false.
     */
    private fun canAfford(part : IUniversePart) : Boolean {
        // get current price
        val priceModel = getCurrentPrices(part)

        // return if player can afford current costs
        return playerLogic.canPlayerAfford(priceModel.costs)
    }
}
