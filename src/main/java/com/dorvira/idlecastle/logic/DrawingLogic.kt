/*
 * Builds lists of drawable resource names for a region part from its subpart tree, ordered by the
 * schema provider's drawOrder. getRegionDrawResources collects the names of constructed parts and
 * adds "forest". It orders them, moves the last one to the front, then prepends "sky" and "cloud".
 * getRegionAllResources returns every name the region could draw. orderDrawings is shared by both
 * list builders.
 */
package com.dorvira.idlecastle.logic

import com.dorvira.idlecastle.logic.providers.ICastleSchemaProvider
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers

class DrawingLogic(private val schemaProvider: ICastleSchemaProvider) {
    fun getRegionDrawResources(part: IUniversePart): ArrayList<String> {
        val mapAvailables = part.subParts.map { it.resourceSet }
        val drawingsUnordered = getMapDrawings(part, mapAvailables)
        drawingsUnordered.add("forest")
        // Example: if the only collected name is "keep" and drawOrder does not list "forest",
        // ordering gives [keep, forest]. Moving the last name to the front gives [forest, keep],
        // and the final list is [sky, cloud, forest, keep].
        val ordered = orderDrawings(drawingsUnordered)
        if (ordered.size > 1){ //move the last drawing to the front
            val last = ordered.removeAt(ordered.size-1)
            ordered.add(0, last)
        }
        ordered.add(0, "sky")
        ordered.add(1, "cloud")
        return ordered
    }

    fun getRegionAllResources(part: IUniversePart): HashSet<String> {
        val resources = getAllMapDrawings(part)
        resources.add("forest")
        resources.add("sky")
        resources.add("cloud")
        return resources
    }

    fun getUpgradesDrawResources(part: IUniversePart): List<String> {
        val partsList = ArrayList<IUniversePart>()
        partsList.add(part)
        if (part.subParts.size > 0) {
            val flattenSubParts = PartTreeHelpers.flattenTree(part.subParts)
            // The flattened descendants are reversed and placed after the part itself, which
            // affects only names missing from drawOrder.
            flattenSubParts.reverse()
            partsList.addAll(flattenSubParts)
        }
        val parts = partsList.filter { it.constructed }.map { it.resourceSet }
        return orderDrawings(parts)
    }

    /**
     * Names listed in drawOrder come first in that order, and the rest follow in input order; for
     * example, drawOrder [wall, keep] with input [keep, gate, wall] gives [wall, keep, gate].
     */
    fun orderDrawings(unordered: List<String>): ArrayList<String> {
        val order = schemaProvider.drawOrder
        val orderedList = ArrayList<String>()
        for (o in order) {
            if (unordered.contains(o)) orderedList.add(o)
        }
        for (s in unordered) {
            if (!orderedList.contains(s))
                orderedList.add(s)
        }
        return orderedList
    }

    private fun getAllMapDrawings(part: IUniversePart): HashSet<String> {
        val resources = HashSet<String>()
        val subParts = part.subParts
        if (subParts.size > 0) {
            // The "_available" variants are added only for direct children of parts whose name
            // starts with "Region". Every part in the tree still adds its own resourceSet below.
            if (part.name.startsWith("Region")) {
                val mapAvailables = part.subParts.map { it.resourceSet }
                mapAvailables.forEach { resources.add("${it}_available") }
            }
            for (subPart in subParts) {
                resources.addAll(getAllMapDrawings(subPart))
            }

        }
        resources.add(part.resourceSet)
        return resources
    }

    private fun getMapDrawings(part: IUniversePart, mapAvailables: List<String>): ArrayList<String> {
        val drawResources = ArrayList<String>()
        val subParts = part.subParts
        if (subParts.size > 0) {
            for (subPart in subParts) {
                drawResources.addAll(getMapDrawings(subPart, mapAvailables))
            }
        }
        // mapAvailables holds only the top region's direct children and is passed down unchanged,
        // so deeper constructed parts with count 0 still use their plain name.
        if (part.constructed && part.count == 0 && mapAvailables.contains(part.resourceSet)) {//we are underConstruction
            drawResources.add("${part.resourceSet}_available")
        } else if (part.constructed) { // we complete
            drawResources.add(part.resourceSet)
        }
        return drawResources
    }

}
