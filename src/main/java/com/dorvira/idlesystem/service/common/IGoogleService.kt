/*
 * Contract for a game-services integration covering availability, login state, saving scores and
 * games, and showing their screens.
 */
package com.dorvira.idlesystem.service.common

import android.content.Intent

interface IGoogleService {

    fun isAvailable(): Boolean
    fun isConnected(): Boolean

    fun login(loadSave: Boolean)
    fun logout()

    fun saveHighscore()
    fun saveMultiplierHighscores()
    fun saveGame()
    fun timeElapsed()

    fun showHighscores()
    fun showMultiplierHighscores()
    fun showSavedGames()
    fun servicesUnavailable(): Boolean
    /**
     * Takes the intent first, then the request and result codes, unlike the platform
     * onActivityResult argument order.
     */
    fun onActivityResult(intent: Intent?, requestCode: Int, resultCode: Int)

    fun pendingConnectionError(): String?

}
