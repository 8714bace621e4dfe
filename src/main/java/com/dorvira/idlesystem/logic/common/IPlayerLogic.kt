/*
 * Contract for the player's state and universe parts: restoring into a RestorationModel, saving,
 * clearing, checking whether an AmountSet cost is affordable, and merging a cloud PlayerState with
 * its saved score and multiplier.
 */
package com.dorvira.idlesystem.logic.common

import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.domain.core.PlayerState
import com.dorvira.idlesystem.domain.saving.RestorationModel

import java.util.ArrayList

interface IPlayerLogic {

    val player: PlayerState?
    val playerUniverse: ArrayList<IUniversePart>?

    fun restorePlayer() : RestorationModel
    fun savePlayer()
    fun clearPlayerState()
    fun canPlayerAfford(cost : AmountSet): Boolean
    fun mergeCloudState(cloudPlayer: PlayerState, playerSavedScore: Int, playerMultiplier: Double)
}
