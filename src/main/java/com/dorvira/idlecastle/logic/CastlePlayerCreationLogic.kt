/*
 * Adjusts the shared player-creation logic so that new states are CastlePlayerState instances and
 * blank states have 50 added to their gold amount.
 */
package com.dorvira.idlecastle.logic

import com.dorvira.idlecastle.model.CastlePlayerState
import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.core.PlayerState
import com.dorvira.idlesystem.logic.IGenesis
import com.dorvira.idlesystem.logic.IPricesCalculator
import com.dorvira.idlesystem.logic.PlayerCreationLogic

class CastlePlayerCreationLogic(genesis: IGenesis, pricesCalculator: IPricesCalculator) : PlayerCreationLogic(genesis, pricesCalculator) {
    override fun createBlankPlayerState(): PlayerState {
        val state = super.createBlankPlayerState()
        // The ?. call skips this step when playerAmounts has no "gold" key.
        state.playerAmounts["gold"]?.plus(Amount(50))
        return state
    }

    override fun createPlayerState(): PlayerState {
        // Passes the castle state the prices calculator that this logic was built with.
        return CastlePlayerState(pricesCalculator)
    }
}
