/*
 * Lists the constructions of the region that the hosting activity names, and lets the player
 * select one and buy it. onStart resolves the region, builds the adapter and wires the buttons.
 * onResume subscribes to expansionLogic game-time ticks and onPause unsubscribes, so ticks only
 * reach tiles while the fragment is resumed. currentSelectedPosition (-1 for none) is shared by
 * the item click, the scroll check, the button-enabling check and the purchase.
 */
package com.dorvira.idlecastle.views.fragments

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.CastleConstructionLogic
import com.dorvira.idlecastle.logic.CastleExpansionLogic
import com.dorvira.idlecastle.logic.common.IListViewInformer
import com.dorvira.idlecastle.logic.common.IRegion
import com.dorvira.idlecastle.ui.adapters.ConstructionsAdapter
import com.dorvira.idlecastle.ui.controls.ConstructionView
import com.dorvira.idlesystem.domain.construction.ConstructionResults
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ITimeListener
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.orhanobut.logger.Logger
import javax.inject.Inject

class ArchitectFragment: BaseFragment(),
    ITimeListener,
    View.OnClickListener,
    IListViewInformer {

    /**
     * Null between onStop and the next onStart, which is why every use goes through a safe call.
     */
    private var adapter: ConstructionsAdapter? = null

    @Inject
    lateinit var playerLogic: IPlayerLogic

    @Inject
    lateinit var constructionLogic: CastleConstructionLogic

    @Inject
    lateinit var expansionLogic: CastleExpansionLogic

    /**
     * Only ever cleared here, so each lookup falls back to getCurrentRegion.
     */
    private var region: IUniversePart? = null

    /**
     * Adapter position, not a child index; -1 means no selection.
     */
    private var currentSelectedPosition = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_architect, container, false)
        // Injection must run before onStart, which reads the lateinit logic fields.
        Injector.get().inject(this)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Without a region no adapter is attached, but the buttons are still wired below.
        val region = region ?: getCurrentRegion()
        if (region != null) {
            adapter =
                ConstructionsAdapter(requireContext(), region, this)
            requireView().findViewById<ListView>(R.id.constructions_list).adapter = adapter
            requireView().findViewById<ListView>(R.id.constructions_list)
                .onItemClickListener = constructionItemListener
            // Runs after the adapter is set because it reads the adapter's count.
            checkEmptyConstructions()
        }
        wireClickListeners()
    }

    override fun onResume() {
        super.onResume()
        adapter?.notifyDataSetChanged()
        expansionLogic.addTimeListener(this)
    }

    override fun onPause() {
        super.onPause()
        expansionLogic.removeTimeListener(this)
    }

    override fun onStop() {
        super.onStop()
        region = null
        adapter = null
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.close_button -> {
                getNavigator()?.goBack()
            }
            R.id.region_unlocks_button -> {
                // Hides the activity's upper panel and passes this class name under "from" to the
                // unlock screen.
                val rootPanel: ConstraintLayout = requireActivity().findViewById(R.id.upper_panel)
                rootPanel.visibility = LinearLayout.GONE
                val data = HashMap<String, String>()
                data["from"] = this::class.java.name
                getNavigator().open(RegionUnlockFragment::class.java, data)
            }
            R.id.construct_button -> {
                unlockConstruction()
            }
        }
    }

    /**
     * Kept as a field so the same Runnable is posted on every tick. Only the ListView's current
     * children exist as views, so only visible tiles advance, and each child must be a
     * ConstructionView or the cast throws.
     */
    private val constructionsUpdateRunnable = Runnable {
        val constructionsList = view?.findViewById<ListView?>(R.id.constructions_list)
        constructionsList?.let { list ->
            for (i in (0 until list.childCount)) {
                val constructionTile = list.getChildAt(i) as ConstructionView
                constructionTile.timeElapsed()
            }
            checkAvailableConstruction()
        }
    }

    override fun timeElapsed() {
        // If the fragment is detached, activity is null and the tick is dropped.
        activity?.runOnUiThread(constructionsUpdateRunnable)
    }

    private val constructionItemListener = object : AdapterView.OnItemClickListener {
        override fun onItemClick(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // Clearing the visible tiles first keeps at most one tile marked selected.
            uncheckAllElements()
            (view as ConstructionView).isSelected = true
            currentSelectedPosition = position

            // Re-evaluates whether the build button should be enabled for the new selection.
            checkAvailableConstruction()
        }

    }

    private fun uncheckAllElements() {
        val constructionList = requireView().findViewById<ListView>(R.id.constructions_list)
        val allElements = mutableListOf<ConstructionView>()
        for (i in 0 until constructionList.childCount) {
            allElements.add(requireView().findViewById<ListView>(R.id.constructions_list).getChildAt(i) as ConstructionView)
        }

        allElements.forEach {
            it.isSelected = false
        }
    }

    private fun checkEmptyConstructions() {
        val adapterCount = adapter?.count
        // The hosting activity must implement IRegion, otherwise this cast throws.
        val activity = activity as IRegion
        val currentPlayer = playerLogic.player

        currentPlayer?.let { player ->
            val currentRegionIndex = player.universe.subParts.indexOfLast {
                it.resourceSet == activity.regionResourceSet
            }

            // With 3 sub-parts and the current region at index 1, 1 < 2, so an empty list swaps to
            // the unlock panel. At index 2 the list stays visible even when empty. A null adapter
            // count also takes the else branch.
            if (adapterCount == 0 && currentRegionIndex < player.universe.subParts.size - 1) {
                val unlockPanel =
                    requireView().findViewById<LinearLayout>(R.id.unlock_navigation)
                unlockPanel.visibility = View.VISIBLE

                val constructionsList = requireView().findViewById<ListView>(R.id.constructions_list)
                constructionsList.visibility = View.GONE
            } else {
                val unlockPanel =
                    requireView().findViewById<LinearLayout>(R.id.unlock_navigation)
                unlockPanel.visibility = View.GONE

                val constructionsList = requireView().findViewById<ListView>(R.id.constructions_list)
                constructionsList.visibility = View.VISIBLE
            }
        }
    }

    private fun wireClickListeners() {
        requireView().findViewById<AppCompatButton>(R.id.construct_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.close_button).setOnClickListener(this)
        requireView().findViewById<AppCompatButton>(R.id.region_unlocks_button).setOnClickListener(
            this
        )
    }

    private fun resetSelectedPosition() {
        currentSelectedPosition = -1
    }

    /**
     * Example: visible 4..9 and selected 2 disables the button and drops the selection, since that
     * tile's view may have been recycled. A position of -1 is outside any range and gets the same
     * treatment.
     */
    override fun checkVisibleItems() {
        requireView().findViewById<ListView>(R.id.constructions_list)?.let { constructionList ->
            if (currentSelectedPosition !in constructionList.firstVisiblePosition..constructionList.lastVisiblePosition) {
                requireView().findViewById<AppCompatButton>(R.id.construct_button)?.isEnabled =
                    false
                resetSelectedPosition()
            }
        }
    }

    private fun unlockConstruction() {
        val region = region ?: getCurrentRegion()
        if (region != null) {
            val view = requireView().findViewById<ListView>(R.id.constructions_list)
                .let { it.getChildAt(currentSelectedPosition - it.firstVisiblePosition) }
            view?.let {
                val tile = it as ConstructionView
                // Requires both a recorded position and a tile still marked selected.
                if (currentSelectedPosition != -1 && tile.isSelected) {
                    val schema = adapter?.getItem(currentSelectedPosition)
                    if (schema == null) {
                        Logger.d("Null schema")
                        return
                    }

                    // Only BOUGHT refreshes the list, clears the selection and rechecks emptiness.
                    // Rechecking can reveal the unlock panel after the last construction is
                    // bought.
                    val errorCode = constructionLogic.buyRegionConstruction(region.resourceSet, schema)
                    when (errorCode) {
                        // purchase succeeded
                        ConstructionResults.BOUGHT -> {
                            adapter?.notifyDataSetChanged()
                            resetSelectedPosition()
                            checkEmptyConstructions()
                        }
                        else -> Logger.d("Error while unlocking construction")
                    }
                }

            }
        }
    }

    private fun checkAvailableConstruction() {
        // With no selection the button keeps whatever state it had.
        if (currentSelectedPosition != -1) {
            adapter?.getItem(currentSelectedPosition)?.let { construction ->
                val errorCode = constructionLogic.checkRequirementsAndCost(construction)
                // Enabled only for REQUIREMENTS_AND_COST_MET; every other result disables it.
                requireView().findViewById<AppCompatButton?>(R.id.construct_button)?.isEnabled = errorCode == ConstructionResults.REQUIREMENTS_AND_COST_MET
            }


        }
    }

    private fun getCurrentRegion(): IUniversePart? {
        // Returns null when detached. Otherwise it searches the player's part tree depth-first for
        // the activity's region resource set.
        return activity?.let {
            val region = it as IRegion
            return@let PartTreeHelpers.findDfs(playerLogic, region.regionResourceSet)
        }
    }
}
