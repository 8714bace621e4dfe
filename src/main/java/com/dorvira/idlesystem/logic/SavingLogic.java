/*
 * Converts a PlayerState to and from a PlayerSaveModel. Saving copies the player's fields into a
 * new model and walks the part tree, storing each saveable part under its resource set; restoring
 * writes the fields back, restores matching parts in the tree, then recalculates income.
 * createSaveModel, savePart and restorePart are protected and can be overridden by subclasses.
 */
package com.dorvira.idlesystem.logic;

import com.dorvira.idlesystem.domain.core.PlayerState;
import com.dorvira.idlesystem.domain.core.parts.PartAmountModel;
import com.dorvira.idlesystem.domain.core.parts.WarpModel;
import com.dorvira.idlesystem.domain.saving.PartSaveModel;
import com.dorvira.idlesystem.domain.saving.PlayerSaveModel;
import com.dorvira.idlesystem.domain.saving.WarpSaveModel;
import com.dorvira.idlesystem.logic.common.ISavingLogic;
import com.dorvira.idlesystem.logic.common.ITimeProvider;
import com.dorvira.idlesystem.logic.common.IUniversePart;
import com.dorvira.idlesystem.logic.utils.PartTreeHelpers;
import com.dorvira.idlesystem.logic.utils.tree.ITreeAction;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class SavingLogic implements ISavingLogic {

    private ITimeProvider timeProvider;

    public SavingLogic(ITimeProvider timeProvider) {
        this.timeProvider = timeProvider;
    }

    @Override
    public PlayerSaveModel prepareSaveModel(PlayerState player, boolean withDate) {
        PlayerSaveModel saveModel = createSaveModel();

        saveModel.username = player.getUsername();
        saveModel.playerAmounts = player.getPlayerAmounts();
        saveModel.score = player.getSavedScore();
        saveModel.playerBonuses = player.getPlayerBonuses();
        saveModel.appliedBonuses = player.getAppliedBonuses();

        // withDate true keeps the player's stored save date; false stamps the current time from
        // timeProvider.
        saveModel.saveDate = withDate ? player.getSaveDate() : timeProvider.getCurrentTime();

        saveModel.savedUniverse = saveUniverse(player);

        return saveModel;
    }

    @Override
    public PlayerState restoreFromSave(PlayerState player, PlayerSaveModel restore) {
        // A null save leaves the player unchanged and returns it as is.
        if (restore != null) {
            player.setUsername(restore.username);
            player.setPlayerAmounts(restore.playerAmounts);
            player.setSavedScore(restore.score);
            player.setSaveDate(restore.saveDate);
            player.setPlayerBonuses(restore.playerBonuses);
            player.setAppliedBonuses(restore.appliedBonuses);

            //kalkulacje i wykonania dopiero gdy juz wszystko zapisane

            restoreUniverse(restore.savedUniverse, player);

            // Income is recalculated last so it sees the restored counts, warps and multipliers of
            // the parts.
            player.calculateIncome();
        }

        return player;
    }

    protected PlayerSaveModel createSaveModel() {
        return new PlayerSaveModel();
    }

    public HashMap<String, PartSaveModel> saveUniverse(PlayerState root) {
        final HashMap<String, PartSaveModel> result = new HashMap<>();

        PartTreeHelpers.traverseTree(root, new ITreeAction() {
            @Override
            public void Do(IUniversePart part) {
                if (part.getSaveable()) {
                    PartSaveModel savingPart = new PartSaveModel();
                    savePart(savingPart, part);
                    // Entries are keyed by resource set, so a later saveable part with the same
                    // resource set replaces the earlier entry.
                    result.put(part.getResourceSet(), savingPart);
                }
            }
        });
        return result;
    }

    public void restoreUniverse(final HashMap<String, PartSaveModel> savedUniverse, PlayerState root) {
        if (savedUniverse != null) {
            PartTreeHelpers.traverseTree(root, new ITreeAction() {
                @Override
                public void Do(IUniversePart part) {
                    // Parts absent from the save keep their current state, and saved entries with
                    // no matching part in the tree are ignored.
                    if (savedUniverse.containsKey(part.getResourceSet())) {
                        PartSaveModel savedPart = savedUniverse.get(part.getResourceSet());
                        restorePart(savedPart, part);
                    }
                }
            });
        }
    }

    protected PartSaveModel savePart(@NotNull PartSaveModel savingPart, @NotNull IUniversePart part) {
        savingPart.setCount(part.getCount());
        savingPart.setConstructed(part.getConstructed());
        // The warp and the multiplier are written only when the part has a warp model or an amount
        // model respectively.
        if (part.getWarpModel() != null) {
            savingPart.setWarp(new WarpSaveModel(part.getWarpModel().getMultiplier(), part.getWarpModel().getRemainingWarpSeconds()));
        }

        PartAmountModel amountModel = part.getAmountModel();
        if (amountModel != null) {
            savingPart.setMultiplier(amountModel.getMultiplier());
        }

        return savingPart;
    }

    protected void restorePart(@NotNull PartSaveModel savedPart, @NotNull IUniversePart part) {
        part.setCount(savedPart.getCount());
        part.setConstructed(savedPart.getConstructed());
        // Without a saved warp the part keeps whatever warp model it already has.
        if (savedPart.getWarp() != null) {
            part.setWarpModel(new WarpModel(savedPart.getWarp().getMultiplier(), savedPart.getWarp().getRemainingWarpSeconds()));
        }

        Double multiplier = savedPart.getMultiplier();
        if (multiplier != null) {
            // A part with no amount model gets a new one carrying only the multiplier, with its
            // other three arguments null.
            if (part.getAmountModel() == null) {
                part.setAmountModel(new PartAmountModel(multiplier.doubleValue(), null, null, null));
            } else {
                part.getAmountModel().setMultiplier(multiplier);
            }
        }
    }

}
