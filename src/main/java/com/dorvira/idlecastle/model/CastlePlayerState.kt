/*
 * Player state that fixes the idle income controller at 0.3 and derives manual production from the
 * income of a resource.
 */
package com.dorvira.idlecastle.model

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.core.PlayerState
import com.dorvira.idlesystem.logic.IPricesCalculator

class CastlePlayerState: PlayerState {
    override var idleIncomeController: Double = 0.3
    constructor(pricesCalculator: IPricesCalculator): super(pricesCalculator)

    /**
     * Takes one thousandth of the income, so income 5000 gives 5, while income 500 gives 0.5 and
     * is raised to 1.
     */
    fun getManualProduction(resource: String): Amount {
        val baseProduction = getIncome(resource)
        var manual = Amount(baseProduction).multiply(0.001)
        // Manual production never drops below one unit
        if (!manual.isBiggerThan(Amount(1))) {
            manual = Amount(1)
        }
        return manual
    }
}
