/*
 * Provides an IUniversePart that cannot be used. By default it is named and resourced by
 * UniversePart.Locked and is unconstructed, disabled and unwarped. It is never saveable, and none
 * of its actions change state.
 */
package com.dorvira.idlesystem.domain.core

import com.dorvira.idlesystem.domain.core.parts.PartAmountModel
import com.dorvira.idlesystem.domain.core.parts.UniversePart
import com.dorvira.idlesystem.domain.core.parts.WarpModel
import com.dorvira.idlesystem.logic.common.IUniversePart

import java.lang.ref.WeakReference

class LockedUniversePart(
    override var resourceSet: String = UniversePart.Locked,
    override var incomeResourceSet: String? = "",
    override val name: String = UniversePart.Locked,
    override var count: Int = 0,
    override var constructed: Boolean = false,
    override val enabled: Boolean = false,
    override val isParent: Boolean = false,
    override var subParts: ArrayList<IUniversePart> = arrayListOf(),
    override var amountModel: PartAmountModel? = null,
    override var warpModel: WarpModel? = null,
    override val warped: Boolean = false,
    override val warpEnabled: Boolean = false,
    override val parent: WeakReference<IUniversePart>? = null
) : IUniversePart {
    override val saveable: Boolean
        get() = false

    /**
     * Fixed at 1.0, so multiplying by it leaves a value unchanged.
     */
    override val multiplier: Double
        get() = 1.0

    /**
     * Ignores the position and never reads subParts; each call builds a new UniversePart from an
     * empty string and null.
     */
    override fun get(position: Int): IUniversePart = UniversePart("", null)

    /**
     * Ignores the resource key and never returns null, even though the return type allows it.
     */
    override fun get(resource: String): IUniversePart? = UniversePart("", null)

    override fun cleanState() {
        //nothing happens (we are locked)
    }

    /**
     * The argument is ignored, and amountModel keeps whatever value it already had.
     */
    override fun applyAmountMultiplier(multiplier: Double) {
        //nothing happens (we are locked)
    }

    /**
     * Buying has no effect: count and constructed keep their current values.
     */
    override fun buyPart(count: Int) {
        //nothing happens (we are locked)
    }
}
