/*
 * Contract for producing a fresh, empty PlayerState for a new player.
 */
package com.dorvira.idlesystem.logic.common

import com.dorvira.idlesystem.domain.core.PlayerState

interface IPlayerCreationLogic{
    fun createBlankPlayerState(): PlayerState
}
