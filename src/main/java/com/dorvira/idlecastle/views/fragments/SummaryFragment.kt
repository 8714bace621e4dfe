/*
 * Shows the gold balance, the gold income and the remaining time-warp boost for the region the
 * hosting activity stands for, and lets the player start a time warp by watching an ad. Injected
 * services supply the region, its income and the ad state, and the region is found by a
 * depth-first search from the player logic for the activity's region resource set. While the
 * fragment is resumed, the universe logic calls timeElapsed on each tick, which posts a refresh to
 * the UI thread. Ad callbacks re-check the speed-up button, and closing the ad applies the warp
 * and refreshes the income. The hosting activity must implement IRegion, because the region lookup
 * casts it.
 */
package com.dorvira.idlecastle.views.fragments

import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.CastleExpansionLogic
import com.dorvira.idlecastle.logic.common.IRegion
import com.dorvira.idlecastle.logic.messages.CloseFragmentMessage
import com.dorvira.idlecastle.ui.controls.CastleTextView
import com.dorvira.idlecastle.ui.controls.ClickerView
import com.dorvira.idlecastle.ui.controls.FontedAmountView
import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.bonus.BonusSet
import com.dorvira.idlesystem.logic.IPricesCalculator
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ITimeListener
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idlesystem.service.AdService
import com.dorvira.idlesystem.service.common.IAdListener
import com.orhanobut.logger.Logger

import es.dmoral.toasty.Toasty

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class SummaryFragment : BaseFragment(), ITimeListener, View.OnClickListener, IAdListener {

    @Inject
    lateinit var universeLogic: CastleExpansionLogic

    @Inject
    lateinit var playerLogic: IPlayerLogic

    @Inject
    lateinit var pricesCalculator: IPricesCalculator

    @Inject
    lateinit var adService: AdService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_summary, container, false)
        // Injection has to happen before adService is used on the next lines, since the injected
        // fields are lateinit.
        Injector.get()
            .inject(this)
        // Registered here and removed in onDestroyView, so ad callbacks can arrive while the
        // fragment is stopped but not once its view is gone.
        adService.addTimeWarpListener(this)
        // Ad loading starts as soon as the view exists; the adLoaded callback later re-evaluates
        // whether the speed-up button can be enabled.
        adService.requestAllAds()
        return view
    }

    override fun onStart() {
        super.onStart()
        // Listeners and the clicker are set up again on every start, always against the view
        // inflated in onCreateView.
        requireView().findViewById<AppCompatButton>(R.id.speedup_button).setOnClickListener(this)
        requireView().findViewById<ImageButton>(R.id.close_button).setOnClickListener(this)
        requireView().findViewById<ClickerView>(R.id.gold_clicker_resource).initializeResourceFragment("gold")
        requireView().findViewById<ClickerView>(R.id.gold_clicker_resource).onStart()
        // The button state and the displayed values are refreshed at once instead of waiting for
        // the first tick or ad callback.
        activity?.runOnUiThread(warpButtonUpdate)
        timeElapsed()
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<ClickerView>(R.id.gold_clicker_resource).onResume()
        // Ticks are only wanted while resumed; this pairs with the removal in onPause.
        universeLogic.addTimeListener(this)
        setPlayerIncome()
    }

    override fun onPause() {
        super.onPause()
        universeLogic.removeTimeListener(this)
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<ClickerView>(R.id.gold_clicker_resource).onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adService.removeTimeWarpListener(this)
    }

    /**
     * View work is posted to the UI thread; if the fragment has no activity, the tick is dropped.
     */
    override fun timeElapsed() {
        activity?.runOnUiThread(elapsedRunnable)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.speedup_button -> {
                // With no ad loaded, the player gets a toast instead of a warp.
                if (adService.timeWarpAd.isLoaded) {
                    adService.timeWarpAd.show()
                } else {
                    Toasty.info(activity!!, "Bankers are exhausted, more boosts coming later").show()
                }
            }
            R.id.close_button -> {
                // Closing is left to whichever EventBus subscriber handles CloseFragmentMessage.
                EventBus.getDefault().post(CloseFragmentMessage())
            }
        }
    }

    override fun adLoaded() {
        activity?.runOnUiThread(warpButtonUpdate)
    }

    /**
     * Watching the ad to the end is rewarded with a warp of Constants.warpTime on the current
     * region. The income is redrawn because its display depends on the region's warped flag.
     */
    override fun adClosed() {
        val currentRegion = getCurrentRegion()
        if (currentRegion != null) {
            universeLogic.timeWarp(currentRegion, Constants.warpTime, true)
            setPlayerIncome()
        }
    }

    /**
     * Returns null when the fragment is detached or when no part in the player's tree matches the
     * activity's region resource set.
     */
    private fun getCurrentRegion(): IUniversePart? = if (activity != null) {
        PartTreeHelpers.findDfs(
            playerLogic,
            (activity as IRegion).regionResourceSet
        )
    } else null

    private val elapsedRunnable = Runnable {
        val currentRegion = getCurrentRegion()
        if (currentRegion != null) {

            // The boost label is only updated while the warp multiplier is above 1, and a missing
            // warp model counts as 0. For example, 3725 remaining seconds gives h=1, m=62%60=2,
            // s=5, shown as "x2 1:02:05" with the literal x2 prefix.
            if ((currentRegion.warpModel?.multiplier ?: 0.0) > 1) {
                if (requireView().findViewById<CastleTextView>(R.id.remaining_boost) != null) {
                    val h =
                        (currentRegion.warpModel?.remainingWarpSeconds
                            ?: 0) / 3600
                    val m = (currentRegion.warpModel?.remainingWarpSeconds ?: 0) / 60 % 60
                    val s = (currentRegion.warpModel?.remainingWarpSeconds ?: 0) % 60
                    val timeString = "x2 $h:${String.format("%02d", m)}:${String.format("%02d", s)}"
                    requireView().findViewById<CastleTextView>(R.id.remaining_boost)?.text = timeString
                }
            }

            // The gold balance falls back to zero when there is no player.
            requireView().findViewById<FontedAmountView>(R.id.resource_amount)?.setAmount(
                playerLogic.player?.getAmount("gold") ?: Amount(0),
                false
            )
        }
    }

    private fun setPlayerIncome() {
        val currentRegion = getCurrentRegion()
        if (currentRegion != null) {
            // Income is computed for the region with the player's bonuses, or with an empty
            // BonusSet when there is no player. Only the gold entry is shown, with the region's
            // warped flag passed alongside it.
            val partIncome =
                pricesCalculator.getIncome(currentRegion, playerLogic.player?.playerBonuses ?: BonusSet())
            requireView().findViewById<FontedAmountView>(R.id.resource_income).setAmount(
                partIncome.get("gold") ?: Amount(0),
                currentRegion.warped
            )
        }
    }

    private val warpButtonUpdate = Runnable {
        // The button is enabled only when all three hold: a region is found, its warpEnabled flag
        // is true, and the warp ad is loaded.
        requireView().findViewById<AppCompatButton>(R.id.speedup_button)?.isEnabled =
            !(getCurrentRegion() == null ||
                    !(getCurrentRegion()?.warpEnabled ?: false) ||
                    !adService.timeWarpAd.isLoaded)
        Logger.d("Speedup button enabled : ${requireView().findViewById<AppCompatButton>(R.id.speedup_button)?.isEnabled}")
    }

}
