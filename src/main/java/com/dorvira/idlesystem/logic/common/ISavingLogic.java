package com.dorvira.idlesystem.logic.common;

import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.saving.PlayerSaveModel;

/**
 * PartSave logic
 * Used to prepare and restore PlayerState from PlayerSaveModel
 */
public interface ISavingLogic {
    /**
     * milestoneData is passed through unchanged from the IStateProvider save calls.
     */
    PlayerSaveModel prepareSaveModel(PlayerState state, boolean milestoneData);

    /**
     * Fills the given state from the model and returns the restored state.
     */
    PlayerState restoreFromSave(PlayerState result, PlayerSaveModel model);
}
