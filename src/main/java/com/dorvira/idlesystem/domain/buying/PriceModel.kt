/*
 * Works out how many units of an offer can be bought and what they cost per resource, with prices
 * growing geometrically. The first constructor reads the player's current amounts, finds for each
 * cost resource the largest count it can pay for, keeps the smallest of these, then prices that
 * count. The second constructor prices a given count directly. Both price through
 * calculateBulkBuyCost, which sums the series starting after the units the offer has already
 * bought.
 */
package com.dorvira.idlesystem.domain.buying

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.logic.common.IUniversePart
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow

class PriceModel {
    var costs: AmountSet
    var count: Int = 0

    constructor (offer: IUniversePart, currentAmountState: AmountSet, ensureCost: Boolean) {
        this.costs = AmountSet()
        // An offer without an amount model or base prices returns here with empty costs and count
        // zero.
        val costResources: Set<String> = offer.amountModel?.basePrices?.keys ?: return
        costResources.forEach { this.costs[it] = Amount(0) }
        // If the player holds none of some cost resource, the constructor ends with count zero and
        // every cost at zero; the return inside the inline forEach leaves the constructor itself.
        costResources.forEach {
            if (!currentAmountState.containsKey(it)) {
                this.count = 0
                return
            }
        }

        // Starting at Int.MAX_VALUE lets the first resource set the bound; keeping the minimum
        // means the scarcest resource limits the purchase.
        var predictedCount = Int.MAX_VALUE
        costResources.forEach {
            val amount = currentAmountState[it] ?: Amount(0)
            val countForResource = calculateMaxCount(amount, offer, it)
            if (countForResource <= predictedCount) {
                predictedCount = countForResource
            }
        }

        // With ensureCost, a count of zero or less becomes one, so the price of the next single
        // unit is still computed.
        if (ensureCost && predictedCount <= 0)
            predictedCount = 1

        this.costs = calculateBulkBuyCost(offer, predictedCount)
        this.count = predictedCount
    }

    constructor(offer: IUniversePart, count: Int) {
        this.count = count
        this.costs = calculateBulkBuyCost(offer, count)
    }

    /**
     * The formula for the sum of series [1+1.5+2.25+3.375+...etc]
     * is:           (a1 * (r^n - 1)) / (r - 1)
     * where:               a1 = 1         r = 1.5
     *
     * Due to the fact, that each offer already has bought N items,
     * we need to take into account that we already spent all these resources
     * the formula for pay for n buy becomes:
     *                  (buyBase * r^x * (r^n - 1)) / (r-1)
     *  where n is next n to be bought and x is bought already
     */

    private fun calculateBulkBuyCost(offer: IUniversePart, count: Int) : AmountSet {
        val result = AmountSet()
        val costResources = offer.amountModel?.basePrices?.keys ?: setOf()
        val basePrices = offer.amountModel?.basePrices
        if (basePrices != null){
            costResources.forEach {
                val price = Amount(basePrices[it])
                val costIncreaseMultiplier = offer.amountModel?.expansionValues?.costIncreaseMultiplier() ?: 1.0
                // With r = 1.5, two units already bought and two more: 1.5^2 * (1.5^2 - 1) / 0.5 =
                // 5.625, so a base price of 10 becomes 56.25.
                val multiplier = (costIncreaseMultiplier
                        .pow(offer.count) * (costIncreaseMultiplier
                    .pow(count) - 1))/ (costIncreaseMultiplier - 1)
                price.multiply(multiplier)
                // A correction linear in count is then subtracted, for two units 0.4518 * 2 +
                // 0.2154 ≈ 1.12.
                val balance = 0.4518 * count + 0.2154
                price.minus(Amount(balance, 0, true))
                result[it] = price
            }
        }

        return result
    }

    private fun calculateMaxCount(amount: Amount, offer: IUniversePart, resource: String) : Int {
        var result = 0
        if (offer.amountModel != null && offer.amountModel!!.basePrices != null){
            val costIncreaseMultiplier = offer.amountModel?.expansionValues?.costIncreaseMultiplier() ?: 1.0
            // Inverts the series sum: n = floor(ln(amount * (r - 1) / (r^x * base) + 1) / ln r).
            // With amount 50, base 10, r 1.5, none bought: ln 3.5 / ln 1.5 ≈ 3.09, so 3 units
            // costing 47.5.
            val nominatorLog = (amount.toDouble() * (costIncreaseMultiplier -1))/
                    (costIncreaseMultiplier.pow(offer.count) *
                        (offer.amountModel?.basePrices?.get(resource)?.toDouble() ?: 0.0))
            val nominator = ln(nominatorLog + 1)
            val denominator = ln(costIncreaseMultiplier)
            result = floor(nominator / denominator).toInt()
        }
        return result
    }

}
