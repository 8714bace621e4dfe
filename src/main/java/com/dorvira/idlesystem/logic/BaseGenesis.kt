/*
 * Builds a fresh universe tree of parts from the schema provider's scaffold, pricing each leaf
 * through the prices calculator. createBlankUniverse starts a depth-first walk in processElements:
 * elements with sub-parts become group parts, and the others become priced leaf parts. One pair of
 * costLevels and incomeLevels maps is shared across the whole walk, so a leaf's price depends on
 * how many leaves came before it in schema order. Each part keeps a weak reference to its parent.
 * Whether a part starts constructed comes from initialConstructions, which init sets before any
 * part can be created.
 */
package com.dorvira.idlesystem.logic

import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel
import com.dorvira.idlesystem.domain.core.parts.UniversePart
import com.dorvira.idlesystem.domain.scaffold.TreeSchemaModel
import com.dorvira.idlesystem.logic.common.IExpansionModel
import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider
import com.dorvira.idlesystem.logic.common.ISchemaProvider
import com.dorvira.idlesystem.logic.common.IUniversePart
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

open class BaseGenesis(
    protected var schemaProvider: ISchemaProvider
    , protected var pricesCalculator: IPricesCalculator
    , protected var expansionProvider: IExpansionValuesProvider) : IGenesis {
    final override var initialConstructions: Array<String>
    final override var resourcesOrder: Array<String>

    /**
     * Both arrays are read once at construction, and isInitiallyConstructed depends on
     * initialConstructions being set here.
     */
    init {
        resourcesOrder = schemaProvider.scaffoldTree.resources
        initialConstructions = schemaProvider.initialConstructions
    }

    /**
     * The returned root has no parent and holds the top-level parts as its sub-parts; the
     * scaffold's first resource is passed down as the base resource, so an empty resources array
     * makes this throw.
     */
    override fun createBlankUniverse(): IUniversePart {
        val universeTree = schemaProvider.scaffoldTree
        val costLevels: HashMap<String, Int> = HashMap()
        val incomeLevels = HashMap<String, Int>()

        val root = UniversePart(Constants.rootResourceSet, null)

        // The top level gets no expansion model, so a leaf directly under the root fails on
        // expansionModel!!; top-level elements need sub-parts.
        val top = processElements(root, universeTree.elements, universeTree.resources[0]
                , costLevels, incomeLevels, null)

        root.subParts = top
        return root
    }

    /**
     * The returned parts point at a placeholder root whose subParts is never set, and each call
     * starts its level counters from scratch.
     */
    fun createBlankUniverse(schemas: Array<TreeSchemaModel>, baseResource: String): ArrayList<IUniversePart>  {
        val costLevels: HashMap<String, Int> = HashMap()
        val incomeLevels = HashMap<String, Int>()
        return processElements(UniversePart(Constants.rootResourceSet, null), schemas, baseResource, costLevels, incomeLevels, null)
    }


    /**
     * Elements are visited in array order, depth-first. A group fetches expansion values keyed by
     * its own resourceSet and hands them to its children, so every leaf is priced with the
     * expansion model of its nearest enclosing group.
     */
    private fun processElements(parent: IUniversePart?, elementModels: Array<TreeSchemaModel>, baseResource: String, costLevels: HashMap<String, Int>, incomeLevels: HashMap<String, Int>, expansionModel: IExpansionModel?) : ArrayList<IUniversePart> {
        val parts = ArrayList<IUniversePart>()

        elementModels.forEach { elementModel ->

            if (elementModel.subParts != null) {
                val part = createGroupPart(parent!!, elementModel.resourceSet, elementModel.incomeResourceSet)
                part.subParts = processElements(part, elementModel.subParts, baseResource, costLevels, incomeLevels,
                    expansionProvider.getExpansionValues(elementModel.resourceSet))
                parts.add(part)
            }
            else {
                // A cost resource seen for the first time starts at level 1 before this leaf is
                // priced.
                if (elementModel?.costResource?.isNotEmpty() == true && !costLevels.containsKey(elementModel.costResource)) costLevels[elementModel.costResource!!] = 1
                if (elementModel?.incomeResourceSet?.isNotEmpty() == true && !incomeLevels.containsKey(elementModel.incomeResourceSet)) incomeLevels[elementModel.incomeResourceSet!!] = 1

                // The leaf is priced with the counters as they stand now, before the increments
                // below.
                val part = createSubPart(parent!!, elementModel.resourceSet, elementModel.incomeResourceSet, costLevels, incomeLevels, expansionModel!!)

                // every leaf raises the level of all cost resources seen so far
                costLevels.keys.forEach {
                    // Example: leaves A then B both cost "gold": A is priced at gold 1, gold
                    // becomes 2, B is priced at 2, then gold becomes 3.
                    costLevels[it] = (costLevels[it]?: 0) + 1
                }

                // Only the leaf's own income resource set advances, for example from 1 at pricing
                // to 2 for the next leaf sharing it.
                if (elementModel?.incomeResourceSet?.isNotEmpty() == true) {
                    var cnt = 0
                    if (incomeLevels.containsKey(elementModel.incomeResourceSet)) cnt = incomeLevels[elementModel.incomeResourceSet]?:0
                    incomeLevels[elementModel.incomeResourceSet!!] = cnt + 1
                }
                parts.add(part)
            }



        }



        return parts
    }

    /**
     * A group part gets no amount model; only its constructed flag is set.
     */
    open fun createGroupPart(parent: IUniversePart, resourceSet: String, incomeResourceSet: String?) : IUniversePart {
        val part = UniversePart(resourceSet, WeakReference(parent), incomeResourceSet)
        part.constructed = isInitiallyConstructed(resourceSet)
        return part
    }

    /**
     * The amount model combines the calculator's base prices for the current cost levels with the
     * base income for this leaf's income resource set.
     */
    open fun createSubPart(parent: IUniversePart, resourceSet: String, incomeResourceSet: String
                              , costLevels: HashMap<String, Int>, incomeLevels: HashMap<String, Int>
                              , expansionModel: IExpansionModel) : IUniversePart {
        val basePrices = pricesCalculator.calculateBasePrices(costLevels, expansionModel)
        val baseIncome = pricesCalculator.calculateBaseIncome(incomeLevels, incomeResourceSet, expansionModel)
        val part = UniversePart(resourceSet, WeakReference(parent), incomeResourceSet
            , null
            , PartAmountModel(1.0, basePrices, baseIncome, expansionModel))
        part.constructed = isInitiallyConstructed(resourceSet)
        return part
    }

    /**
     * Exact string match with a linear scan over the configured names.
     */
    private fun isInitiallyConstructed(resourceSet: String) : Boolean {
        return initialConstructions.toList().any { it == resourceSet }
    }


}
