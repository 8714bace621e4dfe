/*
 * Defines one constructable upgrade. Its cost, requirements and resulting resource set satisfy the
 * shared construction contract, and it adds a bonus set and a region string. As a data class it is
 * compared by value.
 */
package com.dorvira.idlecastle.model

import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.domain.bonus.BonusSet
import com.dorvira.idlesystem.domain.construction.IConstructableModel
import com.dorvira.idlesystem.domain.construction.Requirement

data class UpgradeModel(override val resultResourceSet: String,
                         val bonus: BonusSet,
                         override val requirements: ArrayList<Requirement>,
                         val region:String,
                         override val cost: AmountSet): IConstructableModel
