/*
 * Asks the player to confirm resetting one region of the castle, showing its current multiplier
 * next to the multiplier a reset would give. The caller must set regionResourceSet before the
 * dialog starts, because onStart and the reset button use it to find the region. onStart computes
 * the new multiplier once and stores it. Confirming resets the region with that stored value,
 * recalculates income and notifies change listeners.
 */
package com.dorvira.idlecastle.views.dialogs

import android.app.Dialog
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatButton
import android.view.View
import android.view.WindowManager

import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.CastleExpansionLogic
import com.dorvira.idlecastle.ui.controls.CastleTextView
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers

import javax.inject.Inject

class RegionResetDialog : ImmersiveDialog(), View.OnClickListener {
    /**
     * Injection runs in the constructor, so the injected fields are ready before any lifecycle
     * method.
     */
    init {
        Injector.get().inject(this)
    }

    @Inject
    lateinit var playerLogic: IPlayerLogic

    @Inject
    lateinit var castleExpansionLogic: CastleExpansionLogic

    lateinit var regionResourceSet: String

    /**
     * Computed in onStart, so the reset applies exactly the multiplier the user saw.
     */
    private var newMultiplierValue: Double = 1.0;

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity!!.let {
            val builder = AlertDialog.Builder(it, R.style.AlertDialogCustom)
            val inflater = it.layoutInflater
            val dialogView = inflater.inflate(R.layout.region_reset_dialog, null)
            builder.setView(dialogView)
            val result = builder.create()
            result.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            return result
        }
    }

    override fun onStart() {
        super.onStart()
        val resetableRegion = PartTreeHelpers.findDfs(playerLogic, regionResourceSet)

        val currentMultiplier = dialog.findViewById(R.id.current_multiplier) as CastleTextView
        // Formatted to two decimals. A multiplier of 1.5 shows "x1.50", and a region without an
        // amount model shows "x1.00".
        currentMultiplier.text = "x" + String.format("%.2f", resetableRegion.amountModel?.multiplier ?: 1.0)

        newMultiplierValue = castleExpansionLogic.calculateResetMultiplier(resetableRegion)
        val newMultiplier = dialog.findViewById(R.id.new_multiplier) as CastleTextView
        newMultiplier.text = "x" + String.format("%.2f", newMultiplierValue)

        (dialog.findViewById(R.id.button_cancel) as AppCompatButton).setOnClickListener(this)
        (dialog.findViewById(R.id.button_reset) as AppCompatButton).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button_cancel -> {
                dialog?.cancel()
            }
            R.id.button_reset -> {
                // The region is looked up again by its resource set, not kept from onStart.
                val resetableRegion = PartTreeHelpers.findDfs(playerLogic, regionResourceSet)
                castleExpansionLogic.resetRegion(resetableRegion, newMultiplierValue)
                // Income is recalculated before listeners are told, so they read the post-reset
                // income.
                playerLogic.player?.calculateIncome()
                castleExpansionLogic.informChangeListeners()
                dialog?.cancel()
            }
        }
    }
}
