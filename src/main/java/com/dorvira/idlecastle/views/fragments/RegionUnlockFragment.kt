/*
 * Shows a list of regions in a RecyclerView backed by RegionUnlockAdapter over the injected player
 * logic, and keeps it current while the fragment is visible. It registers with the expansion logic
 * as a universe-change and time listener in onResume and unregisters in onPause, so callbacks only
 * arrive between those two calls. A universe change rebinds the whole list, while each time tick
 * is posted to the UI thread to refresh the visible rows. The close button goes back, and first
 * posts ShowUpperPanel when the "from" argument names ArchitectFragment.
 */
package com.dorvira.idlecastle.views.fragments

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.CastleExpansionLogic
import com.dorvira.idlecastle.logic.messages.ShowUpperPanel
import com.dorvira.idlecastle.ui.adapters.RegionUnlockAdapter
import com.dorvira.idlecastle.ui.adapters.viewholder.RegionUnlockViewHolder
import com.dorvira.idlecastle.views.modules.SoundModule
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ITimeListener
import com.dorvira.idlesystem.logic.common.IUniverseChangeListener

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class RegionUnlockFragment : BaseFragment(), IUniverseChangeListener, View.OnClickListener, ITimeListener {
    @Inject
    lateinit var playerLogic: IPlayerLogic
    @Inject
    lateinit var expansionLogic: CastleExpansionLogic

    @Inject
    lateinit var soundModule: SoundModule

    private var from: String? = null

    /**
     * Touches only the child views currently attached, not every adapter item, and must run on the
     * UI thread because it reads views; getView()!! throws if the view no longer exists.
     */
    val updateRequirements: Runnable = object : Runnable {
        override fun run() {
            val list = getView()!!.findViewById<RecyclerView?>(R.id.regions_list)
            if (list != null) {

                list?.let {
                    // With no attached children the range 0..-1 is empty and nothing runs; holders
                    // of any other type are skipped by the safe cast.
                    for (i in 0..it.childCount - 1) {
                        (it.getChildViewHolder(it.getChildAt(i)) as? RegionUnlockViewHolder)?.timeElapsed()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.activity_region_unlock, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lateinit fields are unset until this runs, and onResume relies on it having already
        // happened.
        Injector.get().inject(this)

        val args = arguments

        if (args != null) {
            // Holds the opening fragment's class name; only onClick reads it.
            from = args.getString("from")
        }

        val recyclerView = getView()!!.findViewById<RecyclerView?>(R.id.regions_list)

        if (recyclerView != null) {
            recyclerView?.let {
                // A fresh adapter is built every time the view is created.
                it.adapter = RegionUnlockAdapter(playerLogic)
            }
        }

        getView()!!.findViewById<ImageButton>(R.id.close_button).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removals in onPause so a paused fragment receives no callbacks.
        expansionLogic.addUniverseChangeListener(this)
        expansionLogic.addTimeListener(this)
    }

    override fun onPause() {
        super.onPause()
        expansionLogic.removeUniverseChangeListener(this)
        expansionLogic.removeTimeListener(this)
    }


    //Update Expansion list
    override fun universeChanged() {
        getView()!!.findViewById<RecyclerView?>(R.id.regions_list)?.adapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.close_button) {
            // For example, when "from" equals ArchitectFragment's class name, ShowUpperPanel goes
            // to the default EventBus before navigating back.
            if (from != null && from == ArchitectFragment::class.java.name) {
                EventBus.getDefault().post(ShowUpperPanel())
            }

            getNavigator()?.goBack()
        }
    }

    override fun timeElapsed() {
        // If the fragment is detached, activity is null and the tick is dropped.
        activity?.runOnUiThread(updateRequirements)
    }
}
