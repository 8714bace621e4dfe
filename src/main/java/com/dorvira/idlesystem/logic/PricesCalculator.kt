/*
 * Computes incomes and prices for universe parts from each part's amount model and expansion
 * parameters. getIncome walks a part's tree recursively, summing the incomes of enabled subparts
 * into one AmountSet keyed by resource set and then adding the part's own income. A price grows
 * geometrically with count through costIncreaseMultiplier. Income grows linearly with count, is
 * scaled by the bonus and the part multiplier, and doubles after each full step of
 * incomeIncreaseMultiplier units.
 */
package com.dorvira.idlesystem.logic

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.domain.bonus.BonusSet
import com.dorvira.idlesystem.domain.buying.IncomesModel
import com.dorvira.idlesystem.logic.common.IExpansionModel
import com.dorvira.idlesystem.logic.common.IUniversePart

class PricesCalculator : IPricesCalculator {

    /**
     * A disabled subpart is skipped together with its whole subtree.
     */
    override fun getIncome(part: IUniversePart, bonuses: BonusSet?) : AmountSet {
        var income = AmountSet()
        val subParts = part.subParts
        if (subParts.size > 0) {
            for (index in subParts.indices) {
                if (subParts[index].enabled) {
                    val currentIncome = getIncome(subParts[index], bonuses)
                    income.add(currentIncome)
                }
            }
        }
        // A part with a null or empty incomeResourceSet adds no income of its own, only that of
        // its subparts.
        if (!part.incomeResourceSet.isNullOrEmpty()) {
            if (!income.containsKey(part.incomeResourceSet)) {
                income.put(part.incomeResourceSet, calculateIncome(part, part.count, bonuses))

            } else {
                val amount = income.get(part.incomeResourceSet)
                amount?.plus(calculateIncome(part, part.count, bonuses))
            }
        }
        return income
    }

    /**
     * Each base-price resource is priced at base × costIncreaseMultiplier^possibleCount, so a base
     * of 10 with a multiplier of 1.15 and a count of 2 gives 13.225. Without expansion values the
     * set stays empty.
     */
    override fun getPotentialPrices(part: IUniversePart, possibleCount : Int) : AmountSet {
        var prices =  AmountSet()
        val basePrices = part.amountModel?.basePrices
        basePrices?.let {
            var resourcePrice: Amount? = null
            for (resource in it.keys) {
                val price = basePrices[resource]
                if (price != null) {
                    val expansionValues = part.amountModel?.expansionValues
                    if (expansionValues != null) {
                        resourcePrice = calculatePrice(price, possibleCount, expansionValues)
                        prices.put(resource, resourcePrice)
                    }
                }
            }
        }
        return prices
    }

    /**
     * A resource with no base price is priced from zero, and a part without an amount model or
     * expansion values also yields zero.
     */
    override fun getPotentialPrice(part :IUniversePart, resourceSet:String, possibleCount : Int) : Amount {
        val prices = part.amountModel?.basePrices
        prices?.let {
            val price = prices[resourceSet] ?: Amount(0)
            val expansionValues = part.amountModel?.expansionValues
            if (expansionValues != null) {
                return calculatePrice(price, possibleCount, expansionValues)
            }
        }
        return Amount(0)
    }

    /**
     * Each resource's base price is initialCost × initialCostMultiplier^level, so a cost of 10
     * with a multiplier of 2 at level 3 gives 80.
     */
    override fun calculateBasePrices(costLevels: HashMap<String, Int>, expansionValues: IExpansionModel) : AmountSet {
        val basePrices = AmountSet()
        for (it in costLevels) {
            val initialPrice = Amount(expansionValues.initialCost())
            val costMultiply = Math.pow(expansionValues.initialCostMultiplier(), it.value.toDouble())
            initialPrice.multiply(costMultiply)
            basePrices.put(it.key, initialPrice)
        }
        return basePrices
    }

    override fun calculateBaseIncome(costLevels: HashMap<String, Int>, incomeResourceSet: String, expansionValues: IExpansionModel) : Amount {
        val baseIncome = Amount(expansionValues.initialCost())
        // When the income resource has no cost level, level 1 is used.
        var costLevel = costLevels[incomeResourceSet] ?: 1
        val costMultiply = Math.pow(expansionValues.initialCostMultiplier(), costLevel.toDouble())
        // This computes 1 / (m·L² − 0.25·L + c). With m = 0.5, L = 2 and c = 1 the denominator is
        // 2 − 0.5 + 1 = 2.5, which gives 0.4.
        val incomeMultiply = 1 / (expansionValues.baseIncomeMultiplier() * costLevel *  costLevel - 0.25 * costLevel + expansionValues.baseIncomeConst())
        baseIncome.multiply(incomeMultiply * costMultiply )
        baseIncome.multiply(expansionValues.incomeController())
        return baseIncome
    }

    /**
     * Income is returned at the current count, at the count plus countIncrease, and as the gain
     * between the two.
     */
    override fun calculateIncomeModel(part: IUniversePart, countIncrease : Int, bonuses: BonusSet?) : IncomesModel {
        val now = calculateIncome(part, part.count, bonuses)
        val then = calculateIncome(part, part.count + countIncrease, bonuses)
        var difference = Amount(then)
        difference.minus(now)
        return IncomesModel(now, difference, then)

    }

    private fun calculatePrice(basePrice: Amount, count: Int, expansionValues: IExpansionModel) : Amount {
        val price = Amount(basePrice)
        price.multiply(Math.pow(expansionValues.costIncreaseMultiplier(), count.toDouble()))
        return price
    }

    /**
     * A count of zero yields zero without reading bonuses. A missing bonus means 1.0, and a
     * missing expansion model means no doubling.
     */
    private fun calculateIncome(part: IUniversePart, count : Int, bonuses: BonusSet?) : Amount {
        if (count == 0) {
            return  Amount(0)
        } else {
            var bonus = bonuses?.get(part.resourceSet) ?: 1.0
            var incomeMultiplier = count.toDouble() * bonus * part.multiplier
            val expansionValues = part.amountModel?.expansionValues
            val incomePower = expansionValues?.incomeIncreaseMultiplier() ?: 0
            if (incomePower > 0) {
                // income doubles for every full step of incomePower units
                val multiplierPower = (count / incomePower).toDouble()
                val multiplier = Math.pow(2.0, multiplierPower)
                incomeMultiplier *= multiplier
            }
            // With count 60, bonus 1.5, part multiplier 1 and ×4 doubling, the base income is
            // multiplied by 360.
            return Amount(part.amountModel?.baseIncome).multiply(incomeMultiplier)
        }
    }
}
