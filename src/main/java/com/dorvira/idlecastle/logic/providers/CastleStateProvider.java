/*
 * Configures the shared IdleStateProvider for the castle game by overriding its hooks. These hooks
 * supply a fixed preferences id, season number 1, a part deserializer, a fallback state class and
 * a save model class.
 */
package com.dorvira.idlecastle.logic.providers;

import com.dorvira.idlecastle.logic.utils.CastlePartDeserializer;
import com.dorvira.idlecastle.model.CastlePlayerSaveModel;
import com.dorvira.idlecastle.model.CastlePlayerState;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.providers.IdleStateProvider;
import com.google.gson.JsonDeserializer;
import com.orhanobut.logger.Logger;

public class CastleStateProvider extends IdleStateProvider {

    public CastleStateProvider(ISharedPreferences sharedPreferences, ISavingLogic savingLogic) {
        super(sharedPreferences, savingLogic);
    }

    /**
     * Public and static, so other code can read the season without an instance; getCurrentSeason
     * returns this value.
     */
    public static final int currentSeason = 1;

    @Override
    public String savePreferencesId(){
        return "CastlePlayerState2";
    }

    @Override
    protected int getCurrentSeason() {
        return currentSeason;
    }

    @Override
    protected void failedToRestore() {
        // Only writes a debug log line and does nothing else on a failed restore.
        Logger.d("Failed to restore universe");
    }

    @Override
    protected JsonDeserializer getPartDeserializer() {
        // A new deserializer is created on every call.
        return new CastlePartDeserializer();
    }

    protected Class<CastlePlayerState> getFallbackStateType() {
        return CastlePlayerState.class;
    }

    @Override
    protected Class<CastlePlayerSaveModel> getSaveModelType() {
        return CastlePlayerSaveModel.class;
    }
}
