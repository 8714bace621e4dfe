/*
 * Groups arrays of construction schemas under string keys in a map.
 */
package com.dorvira.idlesystem.domain.construction

import java.util.HashMap

data class ConstructionsModel(
    val constructions: HashMap<String, Array<ConstructionSchema>>
)
