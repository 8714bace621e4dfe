/*
 * Computes base prices and incomes used when parts are built, and later prices and incomes for
 * buying more of a part or applying bonuses.
 */
package com.dorvira.idlesystem.logic

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.domain.bonus.BonusSet
import com.dorvira.idlesystem.domain.buying.IncomesModel
import com.dorvira.idlesystem.logic.common.IExpansionModel
import com.dorvira.idlesystem.logic.common.IUniversePart
import java.util.HashMap

interface IPricesCalculator {
    abstract fun calculateBasePrices(costLevels: HashMap<String, Int>, expansionValues: IExpansionModel): AmountSet
    /**
     * BaseGenesis passes its income level counters here, keyed by income resource set.
     */
    abstract fun calculateBaseIncome(costLevels: HashMap<String, Int>, incomeResourceSet: String, expansionValues: IExpansionModel): Amount
    /**
     * Prices for every resource for a possible count of the part; the next method prices only one
     * resource set.
     */
    abstract fun getPotentialPrices(part: IUniversePart, possibleCount: Int): AmountSet
    abstract fun getPotentialPrice(part: IUniversePart, resourceSet: String, possibleCount: Int): Amount
    abstract fun getIncome(part: IUniversePart, bonuses: BonusSet?): AmountSet
    /**
     * Builds an incomes model for raising the part's count by countIncrease.
     */
    abstract fun calculateIncomeModel(part: IUniversePart, countIncrease: Int, bonuses: BonusSet?): IncomesModel
}
