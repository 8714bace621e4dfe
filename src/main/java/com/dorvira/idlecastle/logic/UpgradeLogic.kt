/*
 * Lists the upgrades offered for a building and applies a bought upgrade. Lookup follows the chain
 * of constructed upgrade subparts down to the deepest one, then reads that part's upgrades from
 * the schema, keeping those for the given region. A purchase checks the player, requirements and
 * cost in turn, then deducts the cost and marks the part constructed. It also scales the bonused
 * part's multiplier, recalculates income, notifies listeners and posts a redraw event.
 */
package com.dorvira.idlecastle.logic

import com.dorvira.idlecastle.logic.messages.DrawNeededMessage
import com.dorvira.idlecastle.logic.providers.ICastleSchemaProvider
import com.dorvira.idlecastle.model.UpgradeModel
import com.dorvira.idlesystem.domain.construction.ConstructionResults
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel
import com.dorvira.idlesystem.logic.common.IExpansionLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import org.greenrobot.eventbus.EventBus

class UpgradeLogic(
    val schemaProvider: ICastleSchemaProvider,
    val playerLogic: IPlayerLogic,
    val constructionLogic: CastleConstructionLogic,
    val expansionLogic: IExpansionLogic
) {

    fun getCurrentUpgrades(part: IUniversePart, region: IUniversePart): Array<UpgradeModel>? {

        // Example: subparts A (constructed) and B (not) send the search into A; if none of A's
        // subparts are constructed, A's own upgrades are returned.
        val lastBuiltUpgrade = part.subParts.findLast { it.constructed }
        return if (lastBuiltUpgrade == null) {
            getUpgrades(part, region)
        } else {
            getCurrentUpgrades(
                part.subParts.findLast { it.constructed } ?: part,
                region
            )
        }
    }

    /**
     * Never returns null: an unknown resource set yields an empty array.
     */
    fun getUpgrades(part: IUniversePart, region: IUniversePart): Array<UpgradeModel>? {

        val currentUpgrades = schemaProvider.upgrades.upgrades[part.resourceSet]
        if (currentUpgrades != null) {
            val filteredUpgrades = ArrayList<UpgradeModel>()
            for (upgrade in currentUpgrades) {
                if (upgrade.region == region.resourceSet) {
                    filteredUpgrades.add(upgrade)
                }
            }
            return filteredUpgrades.toTypedArray()
        }

        return arrayOf()
    }

    // Result codes: 106 = no player or requirements unmet, 790 = not enough resources, 694 = upgraded
    fun upgradeConstruction(
        part: IUniversePart,
        region: IUniversePart,
        upgrade: UpgradeModel
    ): Int {

        // A missing player reports the same code as unmet requirements.
        val currentPlayerAmounts = playerLogic.player?.playerAmounts ?: return ConstructionResults.NOT_MET_REQUIREMENTS

        // Each requirement is searched depth-first among the region's parts, and that part's count
        // must reach the required amount.
        upgrade.requirements.forEach { resource ->
            val actualState = PartTreeHelpers.findDfs(
                region.subParts,
                resource.resourceSet
            )
            if (actualState.count < resource.amount) {
                return ConstructionResults.NOT_MET_REQUIREMENTS
            }
        }

        if (currentPlayerAmounts.isBiggerThan(upgrade.cost).not()) {
            return ConstructionResults.NOT_ENOUGH_ENERGY
        }

        // The cost is deducted only after every check has passed, so a rejected purchase leaves
        // the player's amounts unchanged.
        currentPlayerAmounts.minus(upgrade.cost)

        part.constructed = true

        // Only the first bonus entry is applied.
        val resourceSet = upgrade.bonus.keys.first()
        val newMultiplier = upgrade.bonus[resourceSet]
        val bonusedPart = PartTreeHelpers.findDfs(
            region.subParts,
            resourceSet
        )

        // A default amount model is created so the bonus multiplier has somewhere to be stored.
        if (bonusedPart.amountModel == null) {
            bonusedPart.amountModel = PartAmountModel()
        }

        // Bonuses compound: an existing multiplier of 1.5 with a bonus of 2.0 gives 3.0.
        bonusedPart.amountModel?.multiplier = (bonusedPart.amountModel?.multiplier ?: 1.0) * (newMultiplier ?: 1.0)
        // Income is recalculated after the multiplier changes, before listeners and the redraw
        // event run.
        playerLogic.player?.calculateIncome()

        expansionLogic.informChangeListeners()
        EventBus.getDefault().post(DrawNeededMessage())

        return ConstructionResults.BOUGHT
    }
}
