/*
 * Builds, caches and applies the bonuses offered to the player. getBonusModels loads schema models
 * when nothing is cached, drops those whose resource set the player has already applied, marks
 * each as available or not and puts the available ones first. applyBonus indexes into that cached
 * list, so a position means the order from the last build; it checks requirements again, records
 * the bonus on the player, recalculates income and removes the entry from the cache.
 * cleanSavedBonuses clears the cache so the next build reloads from the schema provider.
 */
package com.dorvira.idlesystem.logic

import com.dorvira.idlesystem.domain.bonus.BonusApplyResults
import com.dorvira.idlesystem.domain.bonus.BonusSchemaModel
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ISchemaProvider
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.orhanobut.logger.Logger

open class IdleBonusLogic(private val schemaProvider: ISchemaProvider, private val playerLogic: IPlayerLogic) {

    /**
     * Null means not built; once set, later builds filter and reorder this same list instance in
     * place.
     */
    private var bonusModels: ArrayList<BonusSchemaModel>? = null

    fun getBonusModels(): ArrayList<BonusSchemaModel> {
        val resultModels = readCurrentModels()


        removeAllAlreadyAdded(resultModels)
        val available = ArrayList<BonusSchemaModel>()
        val unavailable = ArrayList<BonusSchemaModel>()
        // Stable partition: [A unavailable, B available, C unavailable] becomes [B, A, C], keeping
        // relative order within each group.
        resultModels.forEach {
            it.available = isAvailable(it)
            if (it.available) {
                available.add(it)
            } else {
                unavailable.add(it)
            }
        }
        // resultModels may be the cached list itself, so it is refilled in place rather than
        // replaced.
        resultModels.clear()
        resultModels.addAll(available)
        resultModels.addAll(unavailable)

        Logger.d("Recreated bonus models")


        this.bonusModels = resultModels

        return bonusModels ?: ArrayList()
    }

    /**
     * Builds only when nothing is cached; otherwise returns the cached list without re-checking
     * availability.
     */
    fun softGetBonusModel(): ArrayList<BonusSchemaModel> {
        if (bonusModels == null) {
            getBonusModels()
        }

        return bonusModels ?: ArrayList()
    }

    fun cleanSavedBonuses() {
        bonusModels = null
    }

    /**
     * Requires the list to be built first. Returns NOT_FOUND for a position outside the list,
     * NOT_MET_REQUIREMENTS for unmet requirements and APPLIED once applied.
     */
    fun applyBonus(position: Int): Int {

        // Valid positions are 0 to size - 1: with 3 models, position 3 or -1 gives NOT_FOUND.
        val bonusModel = if (bonusModels!!.size > position && position >= 0) {
            bonusModels!![position]
        } else {
            null
        }

        if (bonusModel == null) {
            Logger.d("Not found $position")
            // return bad result
            return BonusApplyResults.NOT_FOUND
        }
        // fail check availability
        if (isAvailable(bonusModel).not()) {
            return BonusApplyResults.NOT_MET_REQUIREMENTS
        }

        val player = playerLogic.player
        player?.appliedBonuses?.add(bonusModel.resourceSet)
        player?.playerBonuses?.add(bonusModel.bonus)
        player?.calculateIncome()
        // Removing the entry shifts every later entry down one position in the cached list.
        removeAppliedBonus(bonusModel)

        return BonusApplyResults.APPLIED
    }

    private fun readCurrentModels(): ArrayList<BonusSchemaModel> {
        return if (bonusModels == null) {
            Logger.d("Null models")
            val mutableList = ArrayList<BonusSchemaModel>()
            mutableList.addAll(schemaProvider.getBonusSchemaModels().toList())
            mutableList
        } else {
            bonusModels!!
        }
    }

    /**
     * Matching is by resourceSet, so any model sharing an applied resource set is dropped.
     */
    private fun removeAllAlreadyAdded(mutableList: ArrayList<BonusSchemaModel>) {
        playerLogic.player?.appliedBonuses?.let { applied ->
            if (applied.size > 0) {
                val toRemove = ArrayList<BonusSchemaModel>()

                mutableList.forEach {
                    if (applied.contains(it.resourceSet)) {
                        toRemove.add(it)
                    }
                }

                mutableList.removeAll(toRemove)
            }
        }
    }

    private fun removeAppliedBonus(bonusSchemaModel: BonusSchemaModel) {
        if (playerLogic.player?.appliedBonuses?.contains(bonusSchemaModel.resourceSet) == true) {
            bonusModels?.remove(bonusSchemaModel)
        }
    }

    /**
     * Every requirement must hold and the first failing one returns false; a model with no
     * requirements is available.
     */
    private fun isAvailable(bonusModel: BonusSchemaModel): Boolean {
        bonusModel.requirements.forEach {
            val actualState = PartTreeHelpers.findDfs(playerLogic, it.resourceSet)
            if (actualState == null) {
                Logger.d("Part not found : ${it.resourceSet}")
                return false
            }
            // an amount of -1 requires every sub part to be enabled
            if (it.amount == -1) {
                // Any disabled sub part fails the requirement before the count is checked.
                val notBuilt = ArrayList<IUniversePart>()
                actualState.subParts.forEach {
                    if (it.enabled == false) {
                        notBuilt.add(it)
                    }
                }
                if (notBuilt.isNotEmpty()) {
                    return false
                }
            }
            // Example: amount 3 with a count of 2 fails; a count of 3 passes.
            if (actualState.count < it.amount) {
                return false
            }
        }

        return true
    }
}
