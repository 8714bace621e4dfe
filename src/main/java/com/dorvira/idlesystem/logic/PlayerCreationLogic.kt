/*
 * Creates a blank player state by attaching a new universe from genesis, in its resource order,
 * and calculating the starting income.
 */
package com.dorvira.idlesystem.logic

import com.dorvira.idlesystem.domain.core.PlayerState
import com.dorvira.idlesystem.logic.common.IPlayerCreationLogic
import com.dorvira.idlesystem.logic.common.IUniversePart

open class PlayerCreationLogic(val genesis: IGenesis, val pricesCalculator: IPricesCalculator) : IPlayerCreationLogic {
    override fun createBlankPlayerState(): PlayerState {
        val blankState = createPlayerState()

        val blankUniverse: IUniversePart = genesis.createBlankUniverse()
        blankState.setPlayerUniverse(blankUniverse, genesis.resourcesOrder)

        blankState.calculateIncome()

        return blankState
    }

    /**
     * Open so subclasses can supply a different initial PlayerState.
     */
    open fun createPlayerState(): PlayerState {
        return PlayerState(pricesCalculator)
    }
}
