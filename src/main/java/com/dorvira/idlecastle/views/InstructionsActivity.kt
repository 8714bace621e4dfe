package com.dorvira.idlecastle.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.views.base.CastleFlowrActivity
import com.dorvira.idlecastle.views.fragments.common.IInstructionSwitcher
import com.dorvira.idlecastle.views.fragments.instructions.InstructionsFourFragment
import com.dorvira.idlecastle.views.fragments.instructions.InstructionsOneFragment
import com.dorvira.idlecastle.views.fragments.instructions.InstructionsThreeFragment
import com.dorvira.idlecastle.views.fragments.instructions.InstructionsTwoFragment
import com.dorvira.idlecastle.views.modules.SoundModule
import com.dorvira.idlesystem.logic.common.IStateProvider
import com.dorvira.idlesystem.ui.modules.NavigatorModule
import com.fueled.flowr.Flowr
import javax.inject.Inject
import kotlin.reflect.KClass

class InstructionsActivity :
        CastleFlowrActivity(),
        IInstructionSwitcher {

    override val supportsIdleIncomeDialog: Boolean = false

    @Inject
    lateinit var stateProvider: IStateProvider
    @Inject
    lateinit var soundModule: SoundModule

    /** Navigation modules **/
    private val flowrNavigation by lazy { Flowr(R.id.fragment_container, this, null) }
    private val navigatorModule by lazy { NavigatorModule(flowr, InstructionsOneFragment::class.java) }

    /**
     * Called when the activity is starting.  This is where most initialization
     * should go: calling [.setContentView] to inflate the
     * activity's UI, using [.findViewById] to programmatically interact
     * with widgets in the UI, calling
     * [.managedQuery] to retrieve cursors for data being displayed, etc.
     *
     *
     * You can call [.finish] from within this function, in
     * which case onDestroy() will be immediately called without any of the rest
     * of the activity lifecycle ([.onStart], [.onResume],
     * onPause, etc) executing.
     *
     *
     * <em>Derived classes must call through to the super class's
     * implementation of this method.  If they do not, an exception will be
     * thrown.</em>
     *
     * @param savedInstanceState If the activity is being re-initialized after
     * previously being shut down then this Bundle contains the data it most
     * recently supplied in [.onSaveInstanceState].  <b>Note: Otherwise it is null.</b>
     * @see .onStart
     * @see .onSaveInstanceState
     * @see .onRestoreInstanceState
     * @see .onPostCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_instructions)
        Injector.get().inject(this)

        findViewById<Button>(R.id.skip_button).setOnClickListener(finalizeInstructions)

        if (flowr.currentFragment == null) {
            navigatorModule.open(InstructionsOneFragment::class.java)
        }
    }

    override fun onStart() {
        super.onStart()

        soundModule.bindSoundService(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()

        soundModule.unbindSoundService(this)
    }

    override fun getFlowr(): Flowr {
        return flowrNavigation
    }

    /** Interface implementation **/
    override fun goNext(current: KClass<*>) {
        when {
            current == InstructionsOneFragment::class -> {
                navigatorModule.open(InstructionsTwoFragment::class.java)
            }
            current == InstructionsTwoFragment::class -> {
                navigatorModule.open(InstructionsThreeFragment::class.java)
            }
            current == InstructionsThreeFragment::class -> {
                navigatorModule.open(InstructionsFourFragment::class.java)
            }
            current == InstructionsFourFragment::class -> {
                finalizeInstructions.onClick(null)
            }
        }
    }

    /** Helper and misc methods **/
    private val finalizeInstructions = View.OnClickListener {
        stateProvider.savePlayerActive(true)

        val b = Bundle()
        b.putString("travelDestination", "region1")

        intent = Intent(this, RegionActivity::class.java)
        intent.putExtras(b)
        startActivity(intent)
    }
}
