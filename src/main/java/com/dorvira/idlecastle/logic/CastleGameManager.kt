/*
 * Loads the castle game on a background AsyncTask while reporting fractional progress and then
 * completion to an IGameLoaderListener. loadGame creates a LoadGame task that holds this manager
 * and the listener. The task's background step runs loadSchemas, loadMilestones and loadDrawables
 * in that order, publishing 0.25, 0.6 and 0.9 between them. It then calls startGame with the
 * listener, so the listener must also be an Activity. Progress and the final result reach the
 * listener through the AsyncTask callbacks, which run on the main thread.
 */
package com.dorvira.idlecastle.logic

import android.app.Activity
import android.os.AsyncTask

import com.dorvira.idlecastle.logic.common.IGameLoaderListener
import com.dorvira.idlecastle.logic.providers.CastleStateProvider
import com.dorvira.idlecastle.logic.providers.ICastleSchemaProvider
import com.dorvira.idlesystem.logic.IdleGameManager
import com.dorvira.idlesystem.logic.common.IExpansionLogic
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ITimeProvider
import com.dorvira.idlesystem.service.common.IGoogleService
import com.dorvira.idlesystem.service.common.IRestorationService
import com.dorvira.idlesystem.ui.modules.NetworkService
import com.orhanobut.logger.Logger

class CastleGameManager(
        playerLogic: IPlayerLogic,
        expansionLogic: IExpansionLogic,
        playerCreationLogic: IPlayerCreationLogic, stateProvider: CastleStateProvider, timeProvider: ITimeProvider, restorationService: IRestorationService, googleService: IGoogleService, networkService: NetworkService,
        private val schemaProvider: ICastleSchemaProvider

) : IdleGameManager(
        playerLogic,
        expansionLogic,
        playerCreationLogic,
        timeProvider,
        stateProvider,
        restorationService,
        googleService,
        networkService) {

    fun loadGame(listener: IGameLoaderListener) {
        // A fresh task is built on each call because an AsyncTask instance can be executed only
        // once.
        val gameLoader = LoadGame(this, listener)
        gameLoader.execute()
    }

    class LoadGame(private val manager: CastleGameManager, private val listener: IGameLoaderListener) : AsyncTask<Void, Double, Boolean>() {

        override fun onPreExecute() {
            super.onPreExecute()
            publishProgress(0.0)
        }

        override fun doInBackground(vararg params: Void?): Boolean {
            publishProgress(0.25)
            manager.loadSchemas()
            publishProgress(0.6)
            manager.loadMilestones()
            publishProgress(0.9)
            manager.loadDrawables()
            // startGame receives the listener through this cast, so the listener object must be an
            // Activity.
            manager.startGame(listener as Activity)
            return true
        }

        override fun onProgressUpdate(vararg values: Double?) {
            // Only the first published value is forwarded, and a null value is reported as 0.0.
            listener.onLoadProgress(values[0] ?: 0.0)
        }

        override fun onPostExecute(result: Boolean?) {
            Logger.i("Game Loaded")
            // A null result is reported as false, although doInBackground as shown always returns
            // true.
            listener.onGameLoaded(result ?: false)
        }
    }

    /**
     * Reads each schema provider getter and property in turn, and the returned values are not kept
     * here.
     */
    private fun loadSchemas() {
        schemaProvider.getScaffoldTree()
        schemaProvider.getInitialConstructions()
        schemaProvider.getBonusSchemaModels()
        schemaProvider.getConstructionSchemas()
        schemaProvider.drawOrder
        schemaProvider.upgrades
        schemaProvider.clickables
    }

    private fun loadMilestones() {

    }

    private fun loadDrawables() {

    }
}
