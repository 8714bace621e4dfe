package com.dorvira.idlecastle.views.base

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.views.dialogs.IdleIncomeDialog
import com.dorvira.idlesystem.domain.saving.RestorationModel
import com.dorvira.idlesystem.logic.common.IGameManager
import com.dorvira.idlesystem.service.common.IRestorationService
import com.dorvira.idlesystem.ui.modules.GameManagerModule
import com.google.gson.Gson
import javax.inject.Inject
import android.content.Context
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

abstract class CastleActivity: AppCompatActivity() {

    @Inject
    lateinit var gameManager: IGameManager
    var gameManagerModule: GameManagerModule? = null

    @Inject
    lateinit var restorationService: IRestorationService

    open val supportsIdleIncomeDialog = true

    /**
     * Called when the activity is starting.  This is where most initialization
     * should go: calling [.setContentView] to inflate the
     * activity's UI, using [.findViewById] to programmatically interact
     * with widgets in the UI, calling
     * [.managedQuery] to retrieve cursors for data being displayed, etc.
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
     *
     * @see .onStart
     * @see .onSaveInstanceState
     * @see .onRestoreInstanceState
     * @see .onPostCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        Injector.get().inject(this)
        gameManagerModule = GameManagerModule(this, gameManager)
        // Add the game manager module as a lifecycle observer
        lifecycle.addObserver(gameManagerModule!!)
    }

    override fun onDestroy() {
        super.onDestroy()

        gameManagerModule = null
    }

    /**
     * Called as part of the activity lifecycle when an activity is going
     * into the background, but has not (yet) been killed.  The counterpart
     * to onResume().
     *
     * When activity B is launched in front of activity A, this callback will
     * be invoked on A.  B will not be created until A's [.onPause] returns,
     * so be sure to not do anything lengthy here.
     *
     *
     * This callback is mostly used for saving any persistent state the
     * activity is editing, to present a "edit in place" model to the user and
     * making sure nothing is lost if there are not enough resources to start
     * the new activity without first killing this one.  This is also a good
     * place to do things like stop animations and other things that consume a
     * noticeable amount of CPU in order to make the switch to the next activity
     * as fast as possible, or to close resources that are exclusive access
     * such as the camera.
     *
     *
     * In situations where the system needs more memory it may kill paused
     * processes to reclaim resources.  Because of this, you should be sure
     * that all of your state is saved by the time you return from
     * this function.  In general [.onSaveInstanceState] is used to save
     * per-instance state in the activity and this method is used to store
     * global persistent data (in content providers, files, etc.)
     *
     *
     * After receiving this call you will usually receive a following call
     * to [.onStop] (after the next activity has been resumed and
     * displayed), however in some cases there will be a direct call back to
     * [.onResume] without going through the stopped state.
     *
     *
     * <em>Derived classes must call through to the super class's
     * implementation of this method.  If they do not, an exception will be
     * thrown.</em>
     *
     * @see .onResume
     * @see .onSaveInstanceState
     * @see .onStop
     */
    override fun onPause() {
        super.onPause()

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    override fun onResume() {
        super.onResume()

        ensureImmersiveSticky()

        checkIdleIncomeDialog()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    private fun checkIdleIncomeDialog() {
        if (supportsIdleIncomeDialog && restorationService.idleIncomeAvailable) {
            val restoration = restorationService.restoration
            if (restoration != null) {
                showIdleIncomeDialog(restoration)
            }
        }
    }

    private fun showIdleIncomeDialog(restoration: RestorationModel) {
        val args = Bundle()
        args.putString("restoration", Gson().toJson(restoration))

        val fragment = IdleIncomeDialog()
        fragment.arguments = args

        fragment.showImmersive(this)
    }

    /**
     * Sets UI visibility so that the navigation/status bars are hidden.
     */
    private fun ensureImmersiveSticky() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

}
