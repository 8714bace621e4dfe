package com.dorvira.idlecastle.views

import android.content.Intent
import android.os.Bundle
import com.dorvira.idlecastle.R
import com.dorvira.idlecastle.application.Injector
import com.dorvira.idlecastle.logic.CastleGameManager
import com.dorvira.idlecastle.logic.common.IGameLoaderListener
import com.dorvira.idlecastle.views.base.CastleActivity
import com.dorvira.idlesystem.logic.common.IStateProvider
import com.dorvira.idlesystem.service.AdService
import com.orhanobut.logger.Logger
import javax.inject.Inject

class LoadingActivity : CastleActivity(), IGameLoaderListener {

    override val supportsIdleIncomeDialog: Boolean = false

    @Inject
    lateinit var stateProvider: IStateProvider
    @Inject
    lateinit var castleGameManager: CastleGameManager
    @Inject
    lateinit var adService: AdService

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
        setContentView(R.layout.activity_splash)

        Injector.get().inject(this)

        adService.requestAllAds()
        castleGameManager.loadGame(this)
    }

    override fun onGameLoaded(result: Boolean) {
        val intent: Intent

        if (!stateProvider.readPlayerActive()) {
            intent = Intent(this@LoadingActivity, InstructionsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        } else {
            val b = Bundle()
            b.putString("travelDestination", "region1")

            intent = Intent(this@LoadingActivity, RegionActivity::class.java)
            intent.putExtras(b)
        }

        startActivity(intent)
        finish()
    }

    override fun onLoadProgress(percent: Double) {
        Logger.i("Game load : " + (100 * percent).toString())
    }
}
