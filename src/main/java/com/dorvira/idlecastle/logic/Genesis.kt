/*
 * Builds the starting game tree from the schema. A root part holds one region per scaffold
 * element, each region holds building parts priced through the prices calculator, and each
 * building holds a recursive chain of upgrade parts. Every child keeps a weak reference to its
 * parent. A part starts constructed only when its resource set appears in initialConstructions.
 * Within each region, a level map counts the buildings that produce each income resource, so each
 * later building of the same income is priced one level higher.
 */
package com.dorvira.idlecastle.logic

import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel
import com.dorvira.idlesystem.domain.core.parts.UniversePart
import com.dorvira.idlesystem.domain.scaffold.TreeSchemaModel
import com.dorvira.idlesystem.logic.IGenesis
import com.dorvira.idlesystem.logic.IPricesCalculator
import com.dorvira.idlesystem.logic.common.IExpansionModel
import com.dorvira.idlesystem.logic.common.IExpansionValuesProvider
import com.dorvira.idlesystem.logic.common.ISchemaProvider
import com.dorvira.idlesystem.logic.common.IUniversePart
import java.lang.ref.WeakReference

class Genesis(
    val schemaProvider: ISchemaProvider,
    private val expansionProvider: IExpansionValuesProvider,
    private val pricesCalculator: IPricesCalculator
) : IGenesis {

    override var resourcesOrder: Array<String> = schemaProvider.scaffoldTree.resources

    override var initialConstructions: Array<String> = schemaProvider.initialConstructions

    override fun createBlankUniverse(): IUniversePart {
        val universePart =
            UniversePart(Constants.rootResourceSet, null)
        val universe = ArrayList<IUniversePart>()

        // Each region gets its own level map, seeded with the first scaffold resource, so building
        // levels never carry over between regions.
        for (regionDef in schemaProvider.scaffoldTree.elements) {
            val expansionModel = expansionProvider.getExpansionValues(regionDef.resourceSet)
            val regionElement = createRegionPart(universePart, regionDef.resourceSet, regionDef.incomeResourceSet)
            regionElement.subParts = processElements(regionElement, regionDef.subParts, schemaProvider.scaffoldTree.resources[0], expansionModel)
            universe.add(regionElement)
        }

        universePart.subParts = universe
        return universePart
    }

    private fun processElements(
        regionPart: IUniversePart,
        elements: Array<TreeSchemaModel>,
        baseResourceSet: String,
        expansionModel: IExpansionModel
    ): ArrayList<IUniversePart> {

        // Holds per-income-resource levels for this region only; it changes as each building is
        // created, so element order in the schema decides each building's level.
        val resourceLevels = hashMapOf<String, Int>()
        resourceLevels[baseResourceSet] = 1

        val universeParts = ArrayList<IUniversePart>()

        for (model in elements) {
            // Prices and income are computed from the map before createBuildingPart bumps the
            // level, so this building uses the level it was created at.
            val levelPart = createBuildingPart(regionPart, model.resourceSet, model.incomeResourceSet, resourceLevels, expansionModel)
            levelPart.subParts = getUpgradableSubparts(levelPart, model)
            universeParts.add(levelPart)
        }

        return universeParts
    }

    /**
     * Recurses until a schema has null subParts, which yields an empty list; upgrade parts get no
     * amount model or income resource.
     */
    private fun getUpgradableSubparts(parent: IUniversePart, model: TreeSchemaModel): ArrayList<IUniversePart> {
        if (model.subParts == null) return ArrayList()
        val subParts = ArrayList<IUniversePart>()
        for(schema in model.subParts) {
            var subPart = UniversePart(schema.resourceSet, WeakReference(parent))
            subPart.subParts = getUpgradableSubparts(subPart, schema)
            subParts.add(subPart)
        }

        return subParts
    }

    private fun createRegionPart(parent: IUniversePart, resourceSet: String, incomeResourceSet: String?): IUniversePart {
        val part = UniversePart(resourceSet, WeakReference(parent), incomeResourceSet)
        part.constructed = isInitiallyConstructed(resourceSet)
        return part
    }

    private fun createBuildingPart(regionPart: IUniversePart, resourceSet: String, incomeResourceSet: String, resourceLevels: HashMap<String, Int>, expansionModel: IExpansionModel): IUniversePart {
        val levelPart = UniversePart(
            resourceSet,
            WeakReference(regionPart),
            incomeResourceSet,
            amountModel = PartAmountModel(
                1.0,
                pricesCalculator.calculateBasePrices(resourceLevels, expansionModel),
                pricesCalculator.calculateBaseIncome(resourceLevels, incomeResourceSet, expansionModel),
                expansionModel
            )
        )
        levelPart.constructed = isInitiallyConstructed(resourceSet)

        // Example: if the base resource is gold and two buildings produce gold, the first is
        // priced with gold=1 and the second with gold=2. An income resource not in the map is set
        // to 1 after its first building.
        val currentLevel = resourceLevels[incomeResourceSet]
        resourceLevels[incomeResourceSet] = if (currentLevel != null) {
            currentLevel + 1
        } else {
            1
        }

        return levelPart
    }

    /**
     * Linear scan with exact string equality, run once per region and building.
     */
    private fun isInitiallyConstructed(resourceSet: String): Boolean {
        for (res in initialConstructions) {
            if (res == resourceSet) return true
        }
        return false
    }
}
