/*
 * Holds a part's warp multiplier and its remaining warp seconds.
 */
package com.dorvira.idlesystem.domain.core.parts

data class WarpModel(
    var multiplier: Double = 1.0,
    var remainingWarpSeconds: Int = 0
)
