/*
 * Extends the generic expansion logic with region resets and redraw events.
 * calculateResetMultiplier derives a region's next multiplier from its subpart counts, and
 * resetRegion clears the region and installs that multiplier. buyUniversePart posts a redraw only
 * when a part is bought for the first time. The companion holds process-wide values shared by
 * every instance.
 */
package com.dorvira.idlecastle.logic

import com.dorvira.idlecastle.logic.messages.DrawNeededMessage
import com.dorvira.idlesystem.domain.amount.AmountSet
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel
import com.dorvira.idlesystem.logic.IdleExpansionLogic
import com.dorvira.idlesystem.logic.common.IExpansionLogic
import com.dorvira.idlesystem.logic.common.IPlayerLogic
import com.dorvira.idlesystem.logic.common.IStateProvider
import com.dorvira.idlesystem.logic.common.ITimeTaskCallback
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.service.AdService
import com.dorvira.idlesystem.service.common.IRestorationService
import org.greenrobot.eventbus.EventBus
import kotlin.math.max

class CastleExpansionLogic(
    playerLogic: IPlayerLogic,
    stateProvider: IStateProvider,
    restorationService: IRestorationService,
    val adService: AdService
) : IdleExpansionLogic(playerLogic, stateProvider, restorationService), ITimeTaskCallback,
    IExpansionLogic {

    companion object {
        val sharedPreferences="Idle"
        /**
         * Mutable and global, so a change is seen by all instances.
         */
        var warpEnabled = true
    }

    fun calculateResetMultiplier(region: IUniversePart) : Double {
        val amountModel = region.amountModel
        // A region without an amount model counts as multiplier 1.0.
        val multiplier = amountModel?.multiplier?:1.0
        var regionMass = 0
        for(i in 0 until region.subParts.size){
            // Later subparts weigh more, because each count is multiplied by its 1-based position.
            // For example, counts [10, 5, 2] give 10 + 10 + 6 = 26.
            regionMass += region.subParts[i].count * (i+1)
        }
        var newMultiplier = 0.004 * (regionMass / multiplier)
        newMultiplier *= multiplier
        // The divide-then-multiply step leaves about 0.004 × mass, and max keeps the current
        // multiplier as a floor. For example, mass 26 gives 0.104, so 1.0 is kept, while mass 500
        // at multiplier 1.5 gives 2.0.
        return max(newMultiplier, multiplier)
    }

    fun resetRegion(region: IUniversePart, newMultiplier: Double) {
        // The flags and multiplier are set after cleanState, so the region and its first subpart
        // end up constructed whatever cleanState resets. get(0) needs at least one subpart.
        region.cleanState()
        region.constructed = true
        region.get(0).constructed = true
        if (region.amountModel == null) {
            region.amountModel = PartAmountModel(newMultiplier)
        } else {
            region.amountModel?.multiplier = newMultiplier
        }
    }

    override fun buyUniversePart(part: IUniversePart?, offeredCount: Int, cost: AmountSet) : Boolean {
        if (part == null) {
            return false
        }
        // The count is read before the purchase, so a redraw is posted only when the part goes
        // from zero to owned and the purchase succeeded.
        val shouldDraw = part.count == 0
        val result = super.buyUniversePart(part, offeredCount, cost)
        if (shouldDraw && result) {
            EventBus.getDefault().post(DrawNeededMessage())
        }
        return result
    }
}
