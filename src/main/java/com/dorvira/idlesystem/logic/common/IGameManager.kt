/*
 * Contract for starting and stopping the game against an Activity.
 */
package com.dorvira.idlesystem.logic.common

import android.app.Activity

interface IGameManager {
    fun startGame(activity : Activity)
    fun stopGame(activity: Activity)
}
