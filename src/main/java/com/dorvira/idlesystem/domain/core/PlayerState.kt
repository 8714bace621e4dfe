/*
 * Tracks one player's resource amounts, per-second incomes, bonuses and score against a universe
 * of sectors that contain planets. setPlayerUniverse must run before any member that reads
 * universe or resourcesOrder, because both are lateinit. calculateIncome rebuilds playerIncomes
 * from enabled sectors through the prices calculator and then applies player bonuses.
 * incrementPlayerAmount adds one second of income, while applyIdleIncome splits offline time at
 * each warp expiry. Warp countdowns on the universe and its sectors are shared state, and
 * decrementWarpSeconds clears expired ones and recalculates income.
 */
package com.dorvira.idlesystem.domain.core

import com.dorvira.idlesystem.domain.amount.Amount
import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.domain.bonus.BonusSet
import com.dorvira.idlesystem.logic.IPricesCalculator
import com.dorvira.idlesystem.logic.common.IUniversePart
import java.util.Calendar
import java.util.UUID

open class PlayerState(private val pricesCalculator: IPricesCalculator) {
    lateinit var universe: IUniversePart
    protected lateinit var resourcesOrder: Array<String>

    @Transient
    val id: UUID = UUID.randomUUID()
    var username: String? = null
    var saveDate: Calendar? = null
    var savedScore = 0
    @Transient
    open var idleIncomeController: Double = 1.0
    var playerIncomes = AmountSet()
        private set
    val lifetimeAmounts = AmountSet()
    var playerAmounts = AmountSet()
    var playerBonuses = BonusSet()
    var appliedBonuses = ArrayList<String>()
    val collectedResources: ArrayList<String>
        get() = resourcesOrder.filterTo(ArrayList()) { playerAmounts.keys.contains(it) }
    val score: Int
        get() = savedScore + playerUniverseMass

    val playerUniverseMass: Int
        get() {
            var score = 0

            for (i in universe.subParts.indices) {
                val sector = universe.subParts[i]

                for (j in sector.subParts.indices) {
                    val planet = sector.subParts[j]
                    // Each planet's count is weighted by its 1-based planet and sector positions,
                    // so 3 planets at planet index 1 of sector index 2 add 3*2*3=18.
                    score += planet.count * (j + 1) * (i + 1)
                }
            }

            return score
        }

    val globalUniverseMultiplier: Double
        get() = universe.amountModel?.multiplier ?: 1.0

    fun setPlayerUniverse(universe: IUniversePart, resourcesOrder: Array<String>) {
        this.universe = universe
        this.resourcesOrder = resourcesOrder
        // Seeds only the first resource at zero, so an empty resourcesOrder throws here.
        playerAmounts.put(resourcesOrder[0], Amount(0))
        playerIncomes.put(resourcesOrder[0], Amount(0))
    }

    fun getAmount(resource: String): Amount {
        return playerAmounts[resource] ?: Amount(0)
    }

    fun getIncome(resource: String): Amount {
        return playerIncomes[resource] ?: Amount(0)
    }

    fun addBonus(resource: String, bonus: Amount) {
        val current = playerAmounts[resource]
        // Nothing happens when the resource has no amount entry yet.
        current?.plus(bonus)
    }

    fun addNewResource(resource: String?) {
        // Null or empty names are ignored, and existing entries are never reset to zero.
        if (resource != null && !resource.isEmpty()) {
            if (!playerAmounts.containsKey(resource)) {
                playerAmounts.put(resource, Amount(0))
            }
            if (!playerIncomes.containsKey(resource)) {
                playerIncomes.put(resource, Amount(0))
            }
        }
    }

    open fun applyIdleIncome(seconds: Int): AmountSet {
        var secondsLeft = seconds
        val warpableParts = java.util.ArrayList<IUniversePart>()
        warpableParts.add(universe)
        warpableParts.addAll(universe.subParts)
        val applyResult = AmountSet()
        //idle income while warp is not over (bonuses applied)
        while (warpableParts.any { it.warped } && secondsLeft > 0) {
            // The warped part with the least remaining warp decides how long this segment of
            // boosted income lasts.
            val nextPart = warpableParts.filter { it.warped }.minByOrNull { it.warpModel?.remainingWarpSeconds ?: Int.MAX_VALUE }
            calculateIncome()
            val increasedAmounts = AmountSet(playerIncomes)
            val remainingWarp = nextPart?.warpModel?.remainingWarpSeconds ?: 0
            if (remainingWarp != 0)
                // For example, with 100 seconds left and a warp ending in 30, this applies 30
                // seconds, leaves 70, and the next pass recomputes income without that warp.
                if (secondsLeft > remainingWarp) {
                    secondsLeft -= remainingWarp
                    applyResult.add(addPlayerIdleAmount(increasedAmounts, remainingWarp))
                } else {
                    applyResult.add(addPlayerIdleAmount(increasedAmounts, secondsLeft))
                    secondsLeft = 0
                }
        }

        //idle income after all warps are over
        if (secondsLeft > 0) {
            calculateIncome()
            val increasedAmounts = AmountSet(playerIncomes)
            applyResult.add(addPlayerIdleAmount(increasedAmounts, secondsLeft))
        }
        return applyResult
    }

    open fun incrementPlayerAmount(): Boolean {
        playerAmounts.add(playerIncomes)
        lifetimeAmounts.add(playerIncomes)
        // True means a warp expired during this second and income was already recalculated.
        return decrementWarpSeconds(1)
    }

    fun calculateIncome() {
        val newIncome = AmountSet()
        universe.subParts.forEach {
            if (it.enabled) {
                newIncome.add(pricesCalculator.getIncome(it, playerBonuses))
            }
        }
        newIncome.applyBonuses(playerBonuses)
        // The set is replaced rather than filled in place, which is why callers cannot assign it
        // through the private setter.
        playerIncomes = newIncome
    }

    private fun addPlayerIdleAmount(playerIncome: AmountSet, seconds: Int): AmountSet {
        // Income is scaled by seconds times idleIncomeController, so 10 seconds at 0.5 yields five
        // seconds' worth.
        playerIncome.multiply(seconds * idleIncomeController)

        playerAmounts.add(playerIncome)
        decrementWarpSeconds(seconds)
        return playerIncome
    }

    private fun decrementWarpSeconds(seconds: Int): Boolean {
        // Only the root and its direct sectors carry warps here, matching the parts
        // applyIdleIncome considers.
        val subParts = ArrayList<IUniversePart>().apply {
            add(universe)
            addAll(universe.subParts)
        }
        val warpedPartsModels =
            subParts.filter { it.warped }.mapNotNull { it.warpModel }
        warpedPartsModels.forEach {
            it.remainingWarpSeconds = it.remainingWarpSeconds - seconds
        }
        var needCalculation = false
        // Any model at or below zero is removed, whether or not its part reports warped.
        subParts.filter { it.warpModel != null }.filter { (it.warpModel?.remainingWarpSeconds
            ?: 0) <= 0 }.forEach {
            it.warpModel = null
            needCalculation = true
        }
        return if (needCalculation) {
            calculateIncome()
            true
        } else {
            false
        }
    }
}
