/*
 * Contract exposing the leaderboard key and the leaderboard multiplier key.
 */
package com.dorvira.idlesystem.logic.common

interface ILeaderboardProvider {
    val leaderboardKey: String
    val leaderboardMultiplierKey: String
}
