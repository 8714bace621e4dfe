/*
 * Shows the requirements, result picture and bonus multiplier of one upgrade, and lets the player
 * buy it. onCreateDialog injects the dependencies and inflates the layout, and onStart then fills
 * the views from model and regionResourceSet, so the caller must set both before the dialog
 * starts. While the dialog is resumed it is registered with expansionLogic for time ticks, and
 * each tick refreshes the requirement costs on the UI thread. The upgrade button finds the region
 * part and its upgrade subpart and hands them to upgradeLogic.
 */
package com.dorvira.idlecastle.views.dialogs

import android.app.Dialog
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatButton
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.CastleConstructionLogic
import com.dorvira.idlecastle.logic.CastleExpansionLogic
import com.dorvira.idlecastle.logic.UpgradeLogic
import com.dorvira.idlecastle.model.UpgradeModel
import com.dorvira.idlecastle.ui.controls.CastleTextView
import com.dorvira.idlecastle.ui.controls.RequirementsHolderLayout
import com.dorvira.idlecastle.views.fragments.common.IDialogListener
import com.dorvira.idlesystem.domain.construction.ConstructionResults
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ITimeListener
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idlesystem.logic.utils.ResourceManager
import com.orhanobut.logger.Logger
import com.squareup.picasso.Picasso
import javax.inject.Inject

class UnlockUpgradeDialog : ImmersiveDialog(), ITimeListener, View.OnClickListener {

    @Inject
    lateinit var playerLogic: IPlayerLogic
    @Inject
    lateinit var constructionLogic: CastleConstructionLogic
    @Inject
    lateinit var expansionLogic: CastleExpansionLogic
    @Inject
    lateinit var resourceManager: ResourceManager
    /**
     * Not injected, so the caller must assign it before the upgrade button is pressed.
     */
    lateinit var upgradeLogic: UpgradeLogic

    lateinit var model: UpgradeModel

    lateinit var regionResourceSet: String

    var dialogListener: IDialogListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection runs first so that every @Inject field is set before onStart reads it.
        Injector.get().inject(this)
        val builder = AlertDialog.Builder(activity!!, R.style.AlertDialogCustom)
        // Get the layout inflater
        val inflater = activity!!.layoutInflater

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        val view = inflater.inflate(R.layout.unlock_upgrade_dialog, null)
        builder.setView(view)

        val dialog = builder.create()
        // With this flag the dialog window never takes input focus.
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

        return dialog
    }

    override fun onStart() {
        super.onStart()

        // Searches depth first from the player's part tree for the part whose resource set equals
        // regionResourceSet, which serves as the parent of the upgrade.
        val parent = PartTreeHelpers.findDfs(playerLogic, regionResourceSet)
        dialog?.findViewById<RequirementsHolderLayout>(R.id.building_upgrade_requirements)?.displayRequirements(parent, model)

        Picasso.with(context).load(resourceManager.getDrawableResource(model.resultResourceSet)).placeholder(R.drawable.transparent).fit().into(dialog.findViewById<ImageView>(R.id.upgrade_miniature))
        // first() throws if the bonus map is empty, and only the first entry is shown.
        val bonusedResourceSet = model.bonus.keys.first()
        val bonus = model.bonus[bonusedResourceSet]

        Picasso.with(context).load(resourceManager.getDrawableResource(bonusedResourceSet)).placeholder(R.drawable.transparent).fit().into(dialog.findViewById<ImageView>(R.id.bonused_part))
        // A missing value falls back to 1.0, so a bonus of 2.5 shows "x2.5" and null shows "x1.0".
        dialog.findViewById<CastleTextView>(R.id.new_multiplier)!!.text = "x${bonus ?: 1.0}"

        dialog.findViewById<AppCompatButton>(R.id.button_upgrade)!!.setOnClickListener(this)
        dialog.findViewById<AppCompatButton>(R.id.button_cancel)!!.setOnClickListener(this)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so ticks only arrive while the dialog is in
        // the foreground.
        expansionLogic.removeTimeListener(this)
    }

    override fun onResume() {
        super.onResume()
        expansionLogic.addTimeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the reference so that a destroyed dialog no longer calls back its owner.
        dialogListener = null
    }

    override fun timeElapsed() {
        // Ticks can come from another thread, so the view update is posted to the UI thread, and
        // it is skipped when no activity is attached.
        activity?.runOnUiThread(updateCost)
    }

    private val updateCost = Runnable {
        dialog?.findViewById<RequirementsHolderLayout>(R.id.building_upgrade_requirements)?.timeElapsed(model)
    }

    override fun onClick(v: View?) {
        // A null view or any other id does nothing.
        when (v?.id) {
            R.id.button_cancel -> {
                dialog?.cancel()
            }
            R.id.button_upgrade -> {
                val parent = PartTreeHelpers.findDfs(playerLogic, regionResourceSet)
                // The upgrade is looked up only among the parent's subparts, not across the whole
                // tree.
                val upgrade = PartTreeHelpers.findDfs(parent.subParts, model.resultResourceSet)
                val result = upgradeLogic.upgradeConstruction(upgrade, parent, model)
                // Only result BOUGHT notifies the listener and closes the dialog. Any other value is
                // just logged, and the dialog stays open.
                when (result) {
                    ConstructionResults.BOUGHT -> {
                        dialogListener?.dialogClosed()
                        dialog?.cancel()
                    }
                    else -> {
                        Logger.d("Error construction")
                    }
                }
            }
            else -> {
            }
        }
    }
}
