/*
 * Links an Android lifecycle to an IGameManager: once registered as an observer, start and stop
 * events start and stop the game for the held activity, so play only runs while the screen is
 * visible.
 */
package com.dorvira.idlesystem.ui.modules

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent
import com.dorvira.idlesystem.logic.common.IGameManager
import com.dorvira.idlesystem.ui.modules.common.IGameManagerModule

class GameManagerModule(private val activity: Activity,
                        private val gameManager: IGameManager):
										IGameManagerModule
{
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart() {
        gameManager.startGame(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop() {
        // Runs on ON_STOP, so the game halts whenever the activity leaves view.
        gameManager.stopGame(activity)
    }
}
