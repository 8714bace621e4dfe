/*
 * Persists the player's game state and a set of small settings through an ISharedPreferences
 * store. A save passes the state through ISavingLogic.prepareSaveModel, serializes the model to
 * JSON with Gson, encrypts it with keys from Setup.encryptionKeysProvider and stores it under
 * savePreferencesId(). A restore runs the reverse path and hands the model to
 * ISavingLogic.restoreFromSave. Subclasses supply the current season, the concrete save model
 * class and a hook for failed local restores, while settings are plain keyed values whose getters
 * fall back to fixed defaults.
 */
package com.dorvira.idlesystem.logic.providers;

import com.dorvira.idlesystem.domain.SupportModel;
import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel;
import com.dorvira.idlesystem.domain.saving.PlayerSaveModel;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ISharedPreferences;
import com.dorvira.idlesystem.logic.common.IStateProvider;
import com.dorvira.idlesystem.setup.Setup;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.orhanobut.logger.Logger;

import se.simbio.encryption.Encryption;

public abstract class IdleStateProvider implements IStateProvider {
    protected ISharedPreferences sharedPreferences;
    protected ISavingLogic savingLogic;

    public IdleStateProvider(ISharedPreferences sharedPreferences, ISavingLogic savingLogic) {
        this.sharedPreferences = sharedPreferences;

        this.savingLogic = savingLogic;
    }

    /**
     * Player "idle model"
     *
     * @return saveId
     */
    public String savePreferencesId() {
        // Preference key holding the encrypted save; restorePlayerState reads the same key, so an
        // override moves both the write and the read.
        return "PlayerState";
    }

    @Override
    public String savePlayerState(PlayerState state, boolean milestoneData) {
        String resultEncrypted = getSaveString(state, milestoneData);

        sharedPreferences.putString(savePreferencesId(), resultEncrypted);
        // Recording the season at save time makes checkPlayerOutdatedSeason report false until
        // getCurrentSeason advances past it.
        savePlayerSeason(getCurrentSeason());

        return resultEncrypted;
    }

    @Override
    public <T extends PlayerState> String getSaveString(T state, boolean milestoneData) {
        PlayerSaveModel saveModel = savingLogic.prepareSaveModel(state, milestoneData);

        Gson gson = new Gson();
        String resultString = gson.toJson(saveModel);
        return getEncryption().encryptOrNull(resultString);
    }

    @Override
    public PlayerState restorePlayerState(PlayerState blankState) {
        PlayerState result;
        // The literal "null" is the default for a missing key and means there is no save, so the
        // blank state is returned untouched.
        String serializedState = sharedPreferences.getString(savePreferencesId(), "null");

        if (!serializedState.equals("null")) {
            PlayerSaveModel saveModel;
            try {
                String decryptedPlayerData = getEncryption().decryptOrNull(serializedState);
                Gson gson = new Gson();
                saveModel = gson.fromJson(decryptedPlayerData, this.getSaveModelType());
                result = savingLogic.restoreFromSave(blankState, saveModel);

                PartAmountModel restoredAmountModel = result.getUniverse().getAmountModel();
                // Reapplies the saved global multiplier when the restored tree lacks it. For
                // example, a restored multiplier of 2 against a saved 4 calls
                // applyAmountMultiplier(4), while a missing amount model triggers it only when the
                // saved value exceeds 1.
                if ((restoredAmountModel != null && restoredAmountModel.getMultiplier() < saveModel.globalMultiplier) ||
                        (restoredAmountModel == null && saveModel.globalMultiplier > 1)) {
                    result.getUniverse().applyAmountMultiplier(saveModel.globalMultiplier);
                }
            } catch (Exception ex) {
                // Any failure falls back to the blank state and notifies the subclass. This
                // includes a decryption that yields null: Gson then returns a null model, which
                // throws at the multiplier check at the latest.
                result = blankState;
                failedToRestore();
            }
        } else {
            result = blankState;
        }

        return result;
    }

    /**
     * Restores from an encrypted string passed in, not from preferences. Unlike restorePlayerState
     * it returns null on any failure and only logs, and it does not reapply the global multiplier.
     */
    @Override
    public <T extends PlayerState> T cloudRestore(T blankState, String gameCode) {
        PlayerSaveModel saveModel;
        T result = null;
        try {
            saveModel = this.decryptSave(gameCode);
            result = (T) savingLogic.restoreFromSave(blankState, saveModel);
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
        return result;
    }

    /**
     * Decodes an encrypted string into a SupportModel, returning null when decryption yields null
     * or any step throws.
     */
    @Override
    public SupportModel supportRestore(String playerState) {
        SupportModel result = null;
        try {
            result = decryptSupport(playerState);
        } catch (Exception e) {
            Logger.d(e.getMessage());
        }
        return result;
    }

    /**
     * The settings below each use a fixed preference key; reads default to false or 0 when nothing
     * was stored, except for the black hole notifier.
     */
    @Override
    public void savePlayerActive(boolean active) {
        sharedPreferences.putBoolean("playerActive", active);
    }

    @Override
    public boolean readPlayerActive() {
        return sharedPreferences.getBoolean("playerActive", false);
    }

    @Override
    public void saveMusicMuted(boolean musicMuted) {
        sharedPreferences.putBoolean("musicMuted", musicMuted);
    }

    @Override
    public boolean readMusicMuted() {
        return sharedPreferences.getBoolean("musicMuted", false);
    }

    @Override
    public void saveDisplayType(int displayType) {
        sharedPreferences.putInt("displayType", displayType);
    }

    @Override
    public int readDisplayType() {
        return sharedPreferences.getInt("displayType", 0);
    }

    protected abstract int getCurrentSeason();

    @Override
    public void savePlayerSeason(int season) {
        sharedPreferences.putInt("season", season);
    }

    @Override
    public int readPlayerSeason() {
        return sharedPreferences.getInt("season", 0);
    }

    @Override
    public void savePlayerStateInCloud(boolean inCloud) {
        sharedPreferences.putBoolean("cloud", inCloud);
    }

    @Override
    public boolean readPlayerStateInCloud() {
        return sharedPreferences.getBoolean("cloud", false);
    }

    @Override
    public void saveBlackHoleNotifier(boolean notifier) {
        sharedPreferences.putBoolean("blackHole", notifier);
    }

    @Override
    public boolean readBlackHoleNotifier() {
        // Unlike the other flags this defaults to true, so the notifier stays on until it is saved
        // as false.
        return sharedPreferences.getBoolean("blackHole", true);
    }

    /**
     * Called only from restorePlayerState's catch, after the blank state has been chosen as the
     * result.
     */
    protected abstract void failedToRestore();

    private SupportModel decryptSupport(String playerState) {
        SupportModel result = null;

        String decryptedPlayerData = getEncryption().decryptOrNull(playerState);

        if (decryptedPlayerData != null) {
            Gson gson = new Gson();

            result = gson.fromJson(decryptedPlayerData, SupportModel.class);
        }

        return result;
    }

    /**
     * Returns null instead of throwing when decryption yields null; Gson parse errors still
     * propagate, and cloudRestore catches them.
     */
    protected <T extends PlayerSaveModel> T decryptSave(String playerState) {
        T result = null;

        String decryptedPlayerData = getEncryption().decryptOrNull(playerState);

        if (decryptedPlayerData != null) {
            Gson gson = new Gson();
            result = gson.fromJson(decryptedPlayerData, this.getSaveModelType());
        }

        return result;
    }

    /**
     * Built fresh on each call from the key, salt and IV supplied by Setup, so save and restore
     * must see the same provider values.
     */
    private Encryption getEncryption() {
        return Encryption.getDefault(Setup.encryptionKeysProvider.getKey(), Setup.encryptionKeysProvider.getSalt(), Setup.encryptionKeysProvider.getIv());
    }

    @Override
    public boolean checkPlayerOutdatedSeason() {
        // Example: nothing stored reads as season 0, so with a current season of 3 this returns
        // true until savePlayerState records 3.
        int currentSeason = getCurrentSeason();
        int playerSeason = readPlayerSeason();
        return currentSeason > playerSeason;
    }

    /**
     * The class Gson instantiates for save strings in both restorePlayerState and decryptSave.
     */
    protected abstract <T extends Class> T getSaveModelType();

    protected abstract JsonDeserializer getPartDeserializer();
}
