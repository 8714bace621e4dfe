/*
 * Adapts the shared saving logic to castle types and stores the part tree as a flat map of
 * PartSaveModel keyed by resource set. saveUniverse writes the root under its own resource set,
 * each constructed top-level region under "region&", and each of that region's constructed
 * descendants under "region&child". restoreUniverse reverses this by grouping keys on the text
 * before "&". It then finds each region and its descendants depth-first.
 */
package com.dorvira.idlecastle.logic

import com.dorvira.idlecastle.model.CastlePlayerSaveModel
import com.dorvira.idlecastle.model.CastlePlayerState
import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.domain.core.PlayerState
import com.dorvira.idlesystem.domain.saving.PartSaveModel
import com.dorvira.idlesystem.domain.saving.PlayerSaveModel
import com.dorvira.idlesystem.logic.SavingLogic
import com.dorvira.idlesystem.logic.common.ITimeProvider
import com.dorvira.idlesystem.logic.common.IUniversePart
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers

class CastleSavingLogic(timeProvider: ITimeProvider) : SavingLogic(timeProvider) {
    override fun prepareSaveModel(state: PlayerState, keepDate: Boolean): PlayerSaveModel {
        // Both casts throw ClassCastException unless the base returns a CastlePlayerSaveModel and
        // the state is a CastlePlayerState.
        val save = super.prepareSaveModel(state, keepDate) as CastlePlayerSaveModel
        val castleState = state as CastlePlayerState
        return save
    }

    override fun restoreFromSave(state: PlayerState, saveModel: PlayerSaveModel): PlayerState? {
        val castleState = super.restoreFromSave(state, saveModel) as CastlePlayerState
        val castleSave = saveModel as CastlePlayerSaveModel
        return castleState
    }


    override fun saveUniverse(state: PlayerState): HashMap<String, PartSaveModel> {
        val result = HashMap<String, PartSaveModel>()
        result[state.universe.resourceSet] = savePart(PartSaveModel(), state.universe)
        for (up in state.universe.subParts) {
            // An unconstructed region is skipped together with its whole subtree, even when some
            // descendants are constructed.
            if (up.constructed) {
                result[up.resourceSet + "&"] = savePart(PartSaveModel(), up)
                val subParts = PartTreeHelpers.flattenTree(up.subParts);
                subParts.filter { it.constructed }
                        .forEach {
                            // Example: region "north" with a constructed descendant "tower" gives
                            // the keys "north&" and "north&tower".
                            result[up.resourceSet + "&" + it.resourceSet] = savePart(PartSaveModel(), it)
                        }
            }
        }
        return result
    }

    override fun restoreUniverse(saveModel: HashMap<String, PartSaveModel>, state: PlayerState) {
        val universeSave = saveModel[Constants.rootResourceSet]
        if (universeSave != null) restorePart(universeSave, state.universe)

        // Keys are grouped by the text before the first "&", so "north&" and "north&tower" both
        // fall under "north".
        val groupKeys = saveModel.keys.groupBy { it.split("&".toRegex())[0] }
        for ((region, saveModelsKeys) in groupKeys) {
            // A group whose region is not found among the universe's subparts is skipped entirely.
            val regionPart = PartTreeHelpers.findDfs(state.universe.subParts, region)
            if (regionPart != null) {
                for (s in saveModelsKeys) {
                    var part: IUniversePart;
                    // A key ending in "&" is the region's own entry. Any other key names a
                    // descendant searched depth-first inside the region, and a key with no match
                    // is skipped by continue.
                    if (s.endsWith("&"))
                        part = regionPart
                    else part = PartTreeHelpers.findDfs(regionPart.subParts, s.split("&".toRegex())[1])
                            ?: continue
                    val save = saveModel[s]
                    if (save != null)
                        restorePart(save, part)
                }
            }
        }
    }


    /**
     * Supplies the castle save model that the cast in prepareSaveModel expects.
     */
    override fun createSaveModel(): PlayerSaveModel {
        return CastlePlayerSaveModel()
    }
}
