/*
 * Holds one bonus entry: its resource key, availability flag, bonus values and requirements; the
 * constructor starts both collections non-null and empty.
 */
package com.dorvira.idlesystem.domain.bonus;

import com.dorvira.idlesystem.domain.construction.Requirement;

import java.util.ArrayList;

//schemat do deserializacji bonusu
public class BonusSchemaModel {
    public String resourceSet;
    public boolean available;
    public BonusSet bonus;
    public ArrayList<Requirement> requirements;

    public BonusSchemaModel() {
        bonus = new BonusSet();
        requirements = new ArrayList<>();
    }
}
