/*
 * Supplies both leaderboard keys through getters that compute a constant value on every read.
 */
package com.dorvira.idlecastle.logic.providers

import com.dorvira.idlesystem.logic.common.ILeaderboardProvider

class LeaderboardProvider: ILeaderboardProvider {

    override val leaderboardKey: String get() {
        return ""
    }
    override val leaderboardMultiplierKey: String get() {
        return ""
    }
}
