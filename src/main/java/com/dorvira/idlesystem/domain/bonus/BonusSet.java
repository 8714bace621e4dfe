/*
 * Holds bonus multipliers per resource key in insertion order; add sums another set into this one,
 * starting missing keys at zero and skipping null or empty keys, e.g. {a: 0.5} plus {a: 0.25, b:
 * 1} gives {a: 0.75, b: 1}.
 */
package com.dorvira.idlesystem.domain.bonus;

import com.orhanobut.logger.Logger;

import java.util.LinkedHashMap;

public class BonusSet extends LinkedHashMap<String, Double> {

    /**
     * Key that AmountSet.applyBonuses reads as a multiplier for every resource.
     */
    public static final String AllMultiplierKey = "_all";
	
	public void add (BonusSet resourceSet) {
        for (String res : resourceSet.keySet()) {
            if (res != null && !res.isEmpty()) {
                if (!this.containsKey(res)) {
                    this.put(res, 0d);
                }
                this.put(res, this.get(res) + resourceSet.get(res));
            } else {
                Logger.d("Null resourceSet");
                continue;
            }

        }
    }
	
}
