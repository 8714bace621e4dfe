/*
 * Saved warp state: a multiplier and the warp seconds still remaining.
 */
package com.dorvira.idlesystem.domain.saving

data class WarpSaveModel (
    var multiplier: Double = 1.0
    ,var remainingWarpSeconds: Int = 0)
