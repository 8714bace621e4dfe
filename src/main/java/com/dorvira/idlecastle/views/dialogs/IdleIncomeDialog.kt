/*
 * Shows the income the player earned while away, decoded from a JSON "restoration" argument, and
 * offers to double it through a rewarded ad. Dependencies are injected in onCreateDialog, which
 * runs before onStart and onResume use them. The dialog subscribes to ad events in onResume and
 * unsubscribes in onDestroy. A loaded ad enables the double button. Tapping it credits the bonus
 * and shows the ad, and closing the ad dismisses the dialog with a toast.
 */
package com.dorvira.idlecastle.views.dialogs

import android.app.Dialog
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatButton
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.ui.controls.FontedAmountView
import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.saving.RestorationModel
import com.dorvira.idlesystem.logic.IGenesis
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.service.AdService
import com.dorvira.idlesystem.service.common.IAdListener
import com.google.gson.Gson

import javax.inject.Inject

class IdleIncomeDialog : ImmersiveDialog(), View.OnClickListener, IAdListener {
    /**
     * Ad callbacks may arrive off the main thread, so the button change is posted to the UI
     * thread; if the fragment has no activity, nothing happens.
     */
    override fun adLoaded() {
        activity?.runOnUiThread({ enableDoubleIncomeButton() })
    }

    /**
     * Cancels the dialog first, then posts the confirmation toast to the UI thread.
     */
    override fun adClosed() {
        dialog!!.cancel()
        activity?.runOnUiThread({
            try {
                val toast = Toast.makeText(context, R.string.income_doubled, Toast.LENGTH_LONG)
                toast.show()
            } catch (ex: Exception) {
                // failures to show the toast are ignored
            }
        })
    }

    override fun onClick(v: View) =
            when (v.id) {
                R.id.button_double -> {
                    // With no loaded ad the tap does nothing and evaluates to Unit, so no bonus is
                    // credited.
                    if (adService.doubleIncomeAd.isLoaded) {
                        // Every resource in the saved incomes gets a bonus equal to its own
                        // income. For example, gold income 500 adds a 500 bonus. A missing map
                        // yields no iterations.
                        idleIncome?.resourceIncomes?.keys.orEmpty().forEach({ resource ->
                            val player = playerLogic.player
                            if (player != null) {
                                player.addBonus(resource, idleIncome?.resourceIncomes?.get(resource)
                                        ?: Amount(0))
                            }
                        })
                        // The bonus is added before the ad is shown, so closing the ad only
                        // dismisses the dialog.
                        adService.doubleIncomeAd.show()
                    } else Unit
                }
                R.id.button_ok -> dialog!!.cancel()
                else -> {
                }
            }

    @Inject
    lateinit var genesis: IGenesis

    @Inject
    lateinit var playerLogic: IPlayerLogic

    @Inject
    lateinit var adService: AdService

    /**
     * Null until onCreateDialog parses the argument, and stays null if no arguments were passed.
     */
    private var idleIncome: RestorationModel? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Injector.get().inject(this)
        activity!!.let {
            // Expects the model as JSON under the "restoration" key.
            arguments?.let { args ->
                idleIncome = Gson().fromJson(args.getString("restoration"), RestorationModel::class.java)
            }

            val builder = AlertDialog.Builder(it, R.style.AlertDialogCustom)
            val inflater = it.layoutInflater
            val dialogView = inflater.inflate(R.layout.idle_income_dialog, null)
            builder.setView(dialogView)
            val result = builder.create()
            // The not-focusable flag keeps the window from taking focus.
            result.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            return result
        }
    }

    override fun onStart() {
        super.onStart()
        (dialog.findViewById(R.id.button_double) as AppCompatButton).setOnClickListener(this)
        (dialog.findViewById(R.id.button_ok) as AppCompatButton).setOnClickListener(this)
        // Only the "gold" entry is displayed, shown as 0 when absent. If there is no income map,
        // the amount view is left untouched.
        idleIncome?.resourceIncomes?.let {
            (dialog.findViewById(R.id.idle_income_amount) as FontedAmountView).setAmount(
                    it["gold"] ?: Amount(0), false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Subscribing here means an ad that is already loaded raises no callback, so the check
        // below enables the button directly.
        adService.addDoubleIncomeListener(this)
        if (adService.doubleIncomeAd.isLoaded) {
            enableDoubleIncomeButton()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adService.removeDoubleIncomeListener(this)
    }

    private fun enableDoubleIncomeButton() {
        dialog?.findViewById<AppCompatButton>(R.id.button_double)?.isEnabled = true
        dialog?.findViewById<AppCompatButton>(R.id.button_double)?.setTextColor(context!!.resources.getColor(R.color.green))
    }
}
