/*
 * Game-wide tuning values whose private setters let other code read them but not assign them. The
 * income cap works out to 93 days, or 8,035,200 seconds.
 */
package com.dorvira.idlesystem.domain

object Constants
{
    var rootResourceSet = "player_universe"
        private set
    var quickSaveTime: Int = 180
        private set
    var idleIncomeDialogTime: Int = 180
        private set
    var warpTime: Int = 3600
        private set
    var warpMultiplier: Double = 2.0
        private set
    var maxWarpTime: Int = 28800
        private set
    var timerElapsedMilliseconds = 1000
        private set
    var upperIncomeCapInSeconds = 60 * 60 * 24 * 93
        private set
}
