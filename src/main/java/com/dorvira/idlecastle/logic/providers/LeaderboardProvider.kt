package com.dorvira.idlecastle.logic.providers

import com.dorvira.idlesystem.logic.common.ILeaderboardProvider

class LeaderboardProvider: ILeaderboardProvider {

    override fun getLeaderboardKey(): String {
        return ""
    }
    override fun getLeaderboardMultiplierKey(): String {
        return ""
    }
}
