/*
 * Contract for building a blank universe tree, with its initial constructions and resource order.
 */
package com.dorvira.idlesystem.logic

import com.dorvira.idlesystem.logic.common.IUniversePart

interface IGenesis {
    abstract fun createBlankUniverse(): IUniversePart
    abstract val initialConstructions: Array<String>
    abstract val resourcesOrder: Array<String>
}
