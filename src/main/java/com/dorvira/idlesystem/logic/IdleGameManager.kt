/*
 * Ties an activity's start and stop to player persistence and cloud sync. startGame registers this
 * object on the default EventBus so onCloudStateReceived gets messages, then restores the local
 * player. stopGame saves the player and highscores and unregisters only for the activity in front.
 * A cloud message first makes sure a player is loaded, then merges the cloud state into it and
 * notifies the expansion listeners.
 */
package com.dorvira.idlesystem.logic

import android.app.Activity
import android.support.v7.app.AlertDialog

import com.dorvira.idlesystem.domain.CloudStateReceivedMessage
import com.dorvira.idlesystem.logic.common.IExpansionLogic
import com.dorvira.idlesystem.logic.common.IGameManager
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IStateProvider
import com.dorvira.idlesystem.logic.common.ITimeProvider
import com.dorvira.idlesystem.service.common.IGoogleService
import com.dorvira.idlesystem.service.common.IGoogleServiceHolder
import com.dorvira.idlesystem.service.common.IRestorationService
import com.dorvira.idlesystem.setup.Setup
import com.dorvira.idlesystem.ui.modules.NetworkService

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class IdleGameManager(
        protected val playerLogic: IPlayerLogic,
        protected val expansionLogic: IExpansionLogic,
        protected val playerCreationLogic: IPlayerCreationLogic,
        protected val timeProvider: ITimeProvider,
        protected val stateProvider: IStateProvider,
        protected val restorationService: IRestorationService,
        protected val googleService: IGoogleService,
        protected val networkService: NetworkService)
    : IGameManager {

    override fun startGame(activity: Activity) {
        // Registration is guarded because startGame can run again while registered; any exception
        // is swallowed so local restoration still runs.
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (ex: Exception) {
        }

        localRestoration()
    }

    override fun stopGame(activity: Activity) {
        // Saving happens on every stop, whether or not this activity unregisters.
        playerLogic.savePlayer()
        googleService.saveHighscore()
        googleService.saveMultiplierHighscores()

        // Android stops the old activity after the next one has started: only the one in front
        // leaves the game unregistered.
        if (EventBus.getDefault().isRegistered(this) && Setup.dependencyComponent.activityProvider.currentActivity == activity) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe
    fun onCloudStateReceived(message: CloudStateReceivedMessage) {
        // A message can arrive before a player has been loaded.
        if (playerLogic.player == null) {
            localRestoration()
        }

        // An empty cloud state is ignored.
        if (message.state.isNotEmpty()) {
            playerLogic.player?.let {
                // Score and multiplier are read before the merge and passed in separately.
                val playerSavedScore = it.score
                val playerMultiplier = it.globalUniverseMultiplier

                // The cloud data is restored on top of a fresh blank player; if that yields null,
                // no merge happens but listeners are still notified.
                stateProvider.cloudRestore(playerCreationLogic.createBlankPlayerState(), message.state)?.let {
                    playerLogic.mergeCloudState(it, playerSavedScore, playerMultiplier)
                }


                expansionLogic.informTimeListeners()
                expansionLogic.informChangeListeners()
            }
        }
    }

    /**
     * The saved player is handed to the restoration service only when it has at least one resource
     * income and the service agrees to restore.
     */
    private fun localRestoration() {
        val restoration = playerLogic.restorePlayer()

        if (restoration != null
                && restoration.resourceIncomes != null
                && restoration.resourceIncomes.any()) {
            if (restorationService.shouldRestoreFromSave()) {
                restorationService.setRestoration(restoration)
            }
        }
    }

    /**
     * The activity must implement IGoogleServiceHolder or the cast throws; with services
     * unavailable, a dialog appears only when an error is pending.
     */
    private fun activateGoogleRestoration(activity: Activity) {
        val servicesHolder = activity as IGoogleServiceHolder

        if (!googleService.servicesUnavailable()) {
            servicesHolder.googleModuleConnect(true)
        } else {
            val pendingConnectionError = googleService.pendingConnectionError()
            pendingConnectionError?.let {
                AlertDialog.Builder(activity)
                        .setMessage(it)
                        .setNeutralButton(android.R.string.ok, null)
                        .show()
            }
        }
    }
}
