/*
 * Lists the constructions the player has not yet built in a region and handles buying one.
 * getConstructionSchemas reads the schemas stored under the region's resource set, finds the
 * region in the player's part tree, then looks up each schema's result part among the region's sub
 * parts and keeps those not yet constructed. It caches that list for softGetConstructionSchemas.
 * buyConstruction checks the part exists, then the requirements, then the cost, and only then
 * marks the part built, notifies change listeners and drops the schema from the cache.
 */
package com.dorvira.idlesystem.logic

import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.domain.construction.ConstructionResults
import com.dorvira.idlesystem.domain.construction.ConstructionSchema
import com.dorvira.idlesystem.domain.construction.IConstructableModel
import com.dorvira.idlesystem.logic.common.IExpansionLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.ISchemaProvider
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.orhanobut.logger.Logger

open class IdleConstructionLogic(
        protected var playerLogic: IPlayerLogic,
        protected var universeExpansionLogic: IExpansionLogic,
        protected var schemaProvider: ISchemaProvider) {

    /**
     * Holds the last list built, whichever region it was built for.
     */
    private var playerConstructionSchemas: ArrayList<ConstructionSchema>? = null

    fun getConstructionSchemas(regionResourceSet: String = Constants.rootResourceSet): ArrayList<ConstructionSchema> {

        // A region with no entry yields an empty result.
        val models = schemaProvider.constructionSchemas.constructions[regionResourceSet] ?: arrayOf()

        // Uses playerLogic to check if an item is built;
        // the returned ArrayList only contains not built parts of this schema (buildings)
        val buildingsSchemas = ArrayList<ConstructionSchema>()
        models.forEach {
            val regionPart = PartTreeHelpers.findDfs(playerLogic, regionResourceSet)
            // The result part is searched only under the region, not across the whole tree.
            val part = PartTreeHelpers.findDfs(regionPart.subParts, it.resultResourceSet)

            if (part.constructed == false) {
                buildingsSchemas.add(it)
            }
        }

        playerConstructionSchemas = buildingsSchemas

        return buildingsSchemas
    }

    /**
     * Builds with the given region only when nothing is cached; after that it returns the cached
     * list whatever region is passed.
     */
    fun softGetConstructionSchemas(regionResourceSet: String = Constants.rootResourceSet): ArrayList<ConstructionSchema>? {
        if (playerConstructionSchemas == null) {
            getConstructionSchemas(regionResourceSet)
        }
        return playerConstructionSchemas
    }

    /**
     * Returns NOT_FOUND for a null schema or an unknown part, NOT_MET_REQUIREMENTS for an unmet
     * requirement, NOT_ENOUGH_ENERGY when the cost cannot be paid or there is no player, and
     * BOUGHT once built.
     */
    fun buyConstruction(schema: IConstructableModel?): Int {
        if (schema == null) {
            // return bad result
            return ConstructionResults.NOT_FOUND
        }

        val buyName = schema.resultResourceSet
        val constructablePart = PartTreeHelpers.findDfs(playerLogic, buyName)

        if (constructablePart == null) {
            Logger.d("Not found $buyName")
            // return bad result
            return ConstructionResults.NOT_FOUND
        }

        // requirements
        val requirements = schema.requirements
        if (requirements != null) {
            // The first unmet requirement returns before any cost is taken.
            for (r in requirements) {
                val actualState = PartTreeHelpers.findDfs(playerLogic, r.resourceSet)


                // Example: requirement amount 3 against a count of 2 gives NOT_MET_REQUIREMENTS.
                if (actualState.count < r.amount) {
                    return ConstructionResults.NOT_MET_REQUIREMENTS
                }
            }
        }

        // cost
        if (schema.cost != null) {
            val currentPlayerAmounts = playerLogic.player?.playerAmounts
            // Subtraction runs only after the player's amounts are checked against the cost; a
            // null cost skips payment.
            if (currentPlayerAmounts != null && currentPlayerAmounts.isBiggerThan(schema.cost)) {
                currentPlayerAmounts.minus(schema.cost)
            } else {
                return ConstructionResults.NOT_ENOUGH_ENERGY
            }
        }

        // buy
        constructablePart.constructed = true
        // The parent part is also marked constructed if the reference still resolves.
        constructablePart.parent?.get()?.constructed = true

        universeExpansionLogic.informChangeListeners()

        // return success
        playerConstructionSchemas?.remove(schema)
        return ConstructionResults.BOUGHT
    }

    companion object {
        val regionsKey = "regions"
    }
}
