/*
 * Settings screen with a music switch, a number-display switch with a preview amount, and buttons
 * for closing, opening credits and opening an external link. The muted flag lives in
 * Setup.musicMuted and is persisted through the state provider, and the display style is stored as
 * an AmountDisplaySetting code. After a display change, the expansion logic informs its time and
 * change listeners so that registered screens can redraw. Injection in onViewCreated must run
 * before any handler uses the injected fields, and onResume re-syncs the music switch from Setup.
 */
package com.dorvira.idlecastle.views.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Switch

import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.CastleExpansionLogic
import com.dorvira.idlecastle.ui.controls.FontedAmountView
import com.dorvira.idlecastle.views.modules.SoundModule
import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.logic.common.IStateProvider
import com.dorvira.idlesystem.setup.Setup
import com.dorvira.idlesystem.ui.controls.utils.AmountDisplaySetting

import javax.inject.Inject

class SettingsFragment : BaseFragment(), View.OnClickListener {

    @Inject
    lateinit var soundModule: SoundModule

    @Inject
    lateinit var stateProvider: IStateProvider

    @Inject
    lateinit var castleExpansionLogic: CastleExpansionLogic

    /**
     * A fixed sample value, redrawn in the preview after every display setting change.
     */
    private val bigAmount = Amount(324, 764, 312, 214, 57, 96);

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.activity_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Injector.get().inject(this)

        // A checked switch means music is on, so the muted flag is its inverse. The setting is
        // only saved, and playback only resumed or paused, when a sound service exists; otherwise
        // only Setup.musicMuted changes.
        getView()!!.findViewById<Switch>(R.id.music_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            Setup.musicMuted = !isChecked
            soundModule?.let { it ->
                it.soundService?.let {
                    stateProvider.saveMusicMuted(Setup.musicMuted)

                    if (!Setup.musicMuted) {
                        it.resumeMusic()
                    } else {
                        it.pauseMusic()
                    }
                }
            }
        }

        getView()!!.findViewById<FontedAmountView>(R.id.amount_preview).setAmount(bigAmount, false)

        val currentConfig = stateProvider.readDisplayType()
        // The initial state is set before the listener below is attached, so this assignment saves
        // nothing.
        getView()!!.findViewById<Switch>(R.id.display_switch).isChecked = currentConfig == AmountDisplaySetting.SHORT_NUMBERS.settingCode

        getView()!!.findViewById<Switch>(R.id.display_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                stateProvider.saveDisplayType(AmountDisplaySetting.SHORT_NUMBERS.settingCode)
            } else {
                stateProvider.saveDisplayType(AmountDisplaySetting.LONG_NUMBERS.settingCode)
            }
            // Redraws the preview after the new code has been saved.
            getView()!!.findViewById<FontedAmountView>(R.id.amount_preview).setAmount(bigAmount, false)

            // Informs every listener registered on the expansion logic of the new display setting.
            castleExpansionLogic.informTimeListeners()
            castleExpansionLogic.informChangeListeners()
        }

        wireClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // If the switch state differs, setting isChecked fires the listener, which writes back the
        // same muted value.
        displaySoundState()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.close_button) {
            getNavigator().goBack()
        } else if (v?.id == R.id.credits_button) {
            getNavigator().open(CreditsFragment::class.java)
        } else if (v?.id == R.id.facebook_url) {
            // The address comes from a string resource, and the "new_window" extra travels in the
            // intent's extras; startActivity throws ActivityNotFoundException when no app handles
            // ACTION_VIEW for it.
            val url = Uri.parse(resources.getString(R.string.facebook_link))
            val intent = Intent(Intent.ACTION_VIEW, url)
            val extras = Bundle()

            extras.putBoolean("new_window", true)
            intent.putExtras(extras)

            startActivity(intent)
        }
    }


    private fun displaySoundState() {
        // The switch shows "music on", the inverse of the muted flag.
        getView()!!.findViewById<Switch>(R.id.music_switch).isChecked = !Setup.musicMuted
    }

    private fun wireClickListeners() {
        // All three views share this fragment's onClick, which tells them apart by id.
        getView()!!.findViewById<ImageButton>(R.id.close_button).setOnClickListener(this)
        getView()!!.findViewById<AppCompatButton>(R.id.credits_button).setOnClickListener(this)
        getView()!!.findViewById<ImageView>(R.id.facebook_url).setOnClickListener(this)
    }
}
