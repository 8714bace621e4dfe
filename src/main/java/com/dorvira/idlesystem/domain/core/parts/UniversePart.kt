/*
 * A node in a tree of purchasable parts that tracks its own count, a construction flag and
 * optional warp and amount models. Children sit in subParts, and the parent is held through a weak
 * reference, so the upward walk in multiplier stops at a missing or collected parent. Reading
 * count or constructed, or writing count, latches the private flag to true whenever the stored
 * count is positive. Only the constructed setter and cleanState clear it. cleanState resets the
 * whole subtree below a node.
 */
package com.dorvira.idlesystem.domain.core.parts

import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers
import com.dorvira.idlesystem.logic.utils.TextUtils
import java.lang.ref.WeakReference
import kotlin.math.max

open class UniversePart(
    override var resourceSet: String,
    @Transient override val parent: WeakReference<IUniversePart>?,
    override var incomeResourceSet: String? = null,
    override var warpModel: WarpModel? = null,
    override var amountModel: PartAmountModel? = null,
    subParts: ArrayList<IUniversePart> = arrayListOf()
) : IUniversePart {

    companion object{
        @Transient
        var Locked : String = "locked"
            private set
    }

    private var _constructed: Boolean = false
    private var _count: Int = 0

    final override var subParts: ArrayList<IUniversePart> = subParts
    override fun get(position: Int): IUniversePart = subParts[position]
    override fun get(resource: String): IUniversePart? = PartTreeHelpers.findDfs(subParts, resource)

    // Fixed at construction time
    override val isParent : Boolean = this.subParts.size > 0

    override var count: Int
        get() {
            if (_count>0 && !_constructed)
                _constructed = true
            return _count
        }
        set(value) {
            // The latch checks the old count. Going from 5 to 0 leaves constructed true, while
            // going from 0 to 5 latches only on the next read.
            if (_count>0)
                _constructed = true
            _count = value
        }

    override var constructed: Boolean
        get() {
            if (_count>0)
                _constructed = true
            return _constructed
        }
        set(value) {
            _constructed = value
        }

    override fun buyPart(count: Int) {
        // Goes through the count setter, so the construction latch applies.
        this.count += count
    }

    override val name: String
        get() = TextUtils.namify(resourceSet)
    override val enabled: Boolean
        get(){
            // A parent is enabled when any child is enabled or constructed. Otherwise it falls
            // back to its own count, as a leaf does.
            return if (subParts.count() > 0) {
                var hasAvailable = false
                subParts.forEach {
                    // forEach cannot break, so once a match is found the rest of the iterations
                    // are skipped.
                    if(hasAvailable)
                        return@forEach
                    hasAvailable = it.enabled || it.constructed
                }
                if(!hasAvailable)
                    return count > 0
                return true
            }
            else
                count > 0
        }

    override fun cleanState() {
        count = 0
        // This must follow count = 0, because that setter latches constructed back to true when
        // the old count was positive.
        constructed = false
        // This is reset only when an amount model exists. Warp state is left unchanged.
        amountModel?.multiplier = 1.0

        subParts.forEach {
            it.cleanState()
        }
    }

    // Sums part and warp multipliers above 1 along the parent chain
    override val multiplier: Double
        get() {
            // Each level adds only multipliers above 1. For example, amount multipliers of 2 on
            // this part and 3 on its parent, plus a warp of 1.5, give 5 × 1.5 = 7.5. A chain with
            // no values above 1 gives 1.
            var curContext: IUniversePart? = this
            var parentMultiplier = 0.0
            var warpMultiplier = 0.0
            while (curContext!=null)
            {
                val tempAmount = curContext.amountModel?.multiplier?:0.0
                if(tempAmount>1)
                    parentMultiplier += tempAmount

                val tempWarp = curContext.warpModel?.multiplier?:0.0
                if(tempWarp>1)
                    warpMultiplier += tempWarp

                curContext = curContext.parent?.get()
            }
            return max(parentMultiplier,1.0) * max(warpMultiplier,1.0)
        }

    override fun applyAmountMultiplier(multiplier: Double) {
        // A model created here has null base prices, income and expansion values.
        val res = amountModel ?: PartAmountModel()
        res.multiplier = multiplier
        amountModel = res
    }

    override val warped : Boolean
        get() = (warpModel?.multiplier?:0.0)>1 && (warpModel?.remainingWarpSeconds?:0)>0
    override val saveable : Boolean
        get() = count>0 || constructed || warped || (amountModel?.multiplier?:0.0)>1
    override val warpEnabled: Boolean
        get() {
            val warp = warpModel
            // Warping stays enabled while no warp model exists or its remaining seconds are below
            // Constants.maxWarpTime.
            return warp == null || warp.remainingWarpSeconds < Constants.maxWarpTime
        }


    override fun toString(): String {
        // This produces output such as "mine(3)|enabled|constructed".
        var str = "$resourceSet($count)"
        if(enabled) str+="|enabled"
        if (constructed)str+="|constructed"
        if (warped)str+="|warped(x${warpModel?.multiplier}),${warpModel?.remainingWarpSeconds}"
        if(subParts.count()>0) str+="|subparts(${subParts.count()})"
        return str;
    }
}
