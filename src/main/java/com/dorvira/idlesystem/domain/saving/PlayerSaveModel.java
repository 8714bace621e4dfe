/*
 * Snapshot written by SavingLogic.prepareSaveModel and read by restoreFromSave; savedUniverse maps
 * each saveable part's resource set to its saved state.
 */
package com.dorvira.idlesystem.domain.saving;

import com.dorvira.idlesystem.domain.amount.AmountSet;
import com.dorvira.idlesystem.domain.bonus.BonusSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class PlayerSaveModel {

    public String username;
    public AmountSet playerAmounts;
    public BonusSet playerBonuses;
    public ArrayList<String> appliedBonuses;
    public Calendar saveDate;
    public int score;
    public double globalMultiplier;

    public HashMap<String, PartSaveModel> savedUniverse;
}
