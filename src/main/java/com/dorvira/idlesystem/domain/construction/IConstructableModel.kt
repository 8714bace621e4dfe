/*
 * Common view of anything buildable: its requirements, cost and resulting resource set.
 */
package com.dorvira.idlesystem.domain.construction

import com.dorvira.idlesystem.domain.amount.AmountSet

interface IConstructableModel {
    val requirements: List<Requirement>
    val cost: AmountSet
    val resultResourceSet: String
}
