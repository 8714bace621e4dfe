/*
 * Describes one buildable level: its requirements, cost, resulting resource set and required
 * level.
 */
package com.dorvira.idlesystem.domain.construction

import com.dorvira.idlesystem.domain.amount.AmountSet

data class ConstructionSchema(
    override var requirements: ArrayList<Requirement>,
    override var cost: AmountSet,
    override var resultResourceSet: String,
    var requiredLevel: Int
) : IConstructableModel
