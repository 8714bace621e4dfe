/*
 * Adds region purchases to the generic construction logic. It picks the construction schemas whose
 * result set starts with "region". Before buying, it checks the player's part tree for each
 * requirement count and for cost. On success, it marks the target part constructed, notifies
 * expansion listeners and posts a redraw event. Both public flows return a ConstructionResults
 * code instead of throwing for a missing player, a missing part or a shortfall.
 */
package com.dorvira.idlecastle.logic

import com.dorvira.idlecastle.logic.messages.DrawNeededMessage
import com.dorvira.idlesystem.domain.construction.ConstructionResults
import com.dorvira.idlesystem.domain.construction.ConstructionSchema
import com.dorvira.idlesystem.logic.IdleConstructionLogic
import com.dorvira.idlesystem.logic.common.IExpansionLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ISchemaProvider
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus

open class CastleConstructionLogic(
    playerLogic: IPlayerLogic,
    expansionLogic: IExpansionLogic,
    schemaProvider: ISchemaProvider
) : IdleConstructionLogic(playerLogic, expansionLogic, schemaProvider) {

    /**
     * Built lazily on first access, so the schema provider must already hold its constructions by
     * then. A missing regions entry gives an empty list.
     */
    private val regionUnlocks: List<ConstructionSchema> by lazy {
        schemaProvider.constructionSchemas.constructions[IdleConstructionLogic.regionsKey]?.filter {
            it.resultResourceSet.startsWith("region")
        } ?: listOf()
    }

    fun getRegionUnlockSchema(regionResourceSet : String) : ConstructionSchema {
        // Throws NoSuchElementException when no loaded region schema produces this resource set.
        return regionUnlocks.first { it.resultResourceSet == regionResourceSet }
    }

    // Returns a message code: 106 no player, 548 part not found, 694 constructed, otherwise the requirement check result
    fun buyRegionConstruction(region: String, schema: ConstructionSchema) : Int {
        var msg = ConstructionResults.NOT_MET_REQUIREMENTS
        val player = playerLogic.player
        if (player != null) {
            val buyName = schema.resultResourceSet
            // The search first locates the region in the player's tree, then looks only among that
            // region's subparts for the schema's result.
            val regionPart = PartTreeHelpers.findDfs(playerLogic, region)
            val constructablePart = PartTreeHelpers.findDfs(regionPart.subParts, buyName)

            if (constructablePart == null) {
                Logger.d("Not found " + buyName)
                msg = ConstructionResults.NOT_FOUND
            } else {
                // The check runs before anything changes, so a failed check leaves amounts and
                // flags untouched.
                msg = checkRequirementsAndCost(schema)
                if (msg == ConstructionResults.REQUIREMENTS_AND_COST_MET) {
                    val playerAmount = player.playerAmounts
                    playerAmount.minus(schema.cost)

                    // Marked constructed only after the cost is applied. Listeners and the redraw
                    // event then see the finished state.
                    constructablePart.constructed = true
                    universeExpansionLogic.informChangeListeners()
                    EventBus.getDefault().post(DrawNeededMessage())
                    msg = ConstructionResults.BOUGHT
                }
            }
        }
        return msg
    }

    // Returns 0 when affordable, 106 when there is no player or a requirement is too low, 790 when the cost is too high
    fun checkRequirementsAndCost(schema: ConstructionSchema) : Int {
        var msg = ConstructionResults.NOT_MET_REQUIREMENTS
        val player = playerLogic.player
        if (player != null) {
            // A null requirement list or null cost skips that check entirely. A schema with
            // neither passes as soon as a player exists.
            if (schema.requirements != null) {
                for (r in schema.requirements) {
                    val actualState = PartTreeHelpers.findDfs(playerLogic, r.resourceSet)
                    // Each required part's count must reach the amount. For example, amount 3
                    // against count 2 returns at once, and later requirements and the cost are not
                    // checked.
                    if (actualState.count < r.amount) {
                        return ConstructionResults.NOT_MET_REQUIREMENTS
                    }
                }
            }

            if (schema.cost != null) {
                val playerAmount = player.playerAmounts
                if (!playerAmount.isBiggerThan(schema.cost)) {
                    return ConstructionResults.NOT_ENOUGH_ENERGY
                }
            }

            msg = ConstructionResults.REQUIREMENTS_AND_COST_MET
        }
        return msg
    }

}
