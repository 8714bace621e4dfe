/*
 * Contract for one node in a tree of universe parts, holding its count, construction and warp
 * state, resource sets, amount and warp models and multiplier, with children reached by resource
 * name (nullable) or by position.
 */
package com.dorvira.idlesystem.logic.common

import com.dorvira.idlesystem.domain.core.parts.PartAmountModel
import com.dorvira.idlesystem.domain.core.parts.WarpModel

import java.lang.ref.WeakReference
import java.util.ArrayList

interface IUniversePart {
    val name: String
    var count: Int
    var constructed: Boolean
    val warped: Boolean
    val saveable: Boolean
    val multiplier: Double
    var amountModel: PartAmountModel?
    var warpModel: WarpModel?
    var resourceSet: String
    var incomeResourceSet: String?
    var subParts: ArrayList<IUniversePart>
    /**
     * Held weakly, so a child's link does not keep its parent alive, and get() can return null
     * once the parent is collected.
     */
    val parent: WeakReference<IUniversePart>?
    /** can this part currently provide warp */
    val warpEnabled : Boolean
    val enabled: Boolean

    operator fun get(resource: String): IUniversePart?
    operator fun get(position: Int): IUniversePart

    fun buyPart(count: Int)

    fun applyAmountMultiplier(multiplier: Double)

    val isParent: Boolean
    fun cleanState()
}
