/*
 * Keeps one Amount per resource key and does resource-wise arithmetic and comparisons against
 * other sets by acting on the Amount objects already stored. Adding creates missing keys as zero
 * first, while subtraction expects the keys to exist already. Bonuses are applied per key first,
 * then through the shared all-resources multiplier key from BonusSet.
 */
package com.dorvira.idlesystem.domain.amount;

import com.dorvira.idlesystem.domain.bonus.BonusSet;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Iterator;

public class AmountSet extends HashMap<String, Amount> {

    public AmountSet() {
        super();
    }

    /**
     * Builds a new Amount from each source entry, so this set holds separate Amount objects from
     * the source.
     */
    public AmountSet(AmountSet source) {
        super();
        for (String resource : source.keySet()) {
            this.put(resource, new Amount(source.get(resource)));
        }
    }

    /**
     * Null keys are rejected here; since add(String, Amount) routes a missing key through put, a
     * null key there also throws IllegalArgumentException.
     */
    @Override
    public Amount put(String key, Amount value) {
        if (key == null) {
            Logger.e("Null key!!!");
            throw new IllegalArgumentException("Null Key");
        }
        return super.put(key, value);
    }

    public void add(AmountSet resourceSet) {
        for (String res : resourceSet.keySet()) {
            // Null or empty keys in the incoming set are logged and skipped rather than stored.
            if (res != null && !res.isEmpty()) {
                if (!this.containsKey(res)) {
                    this.put(res, new Amount(0));
                }
                this.get(res).plus(resourceSet.get(res));
            } else {
                Logger.d("Null resourceSet");
                continue;
            }
        }
    }

    public void add(String key, Amount amount) {
        if (!this.containsKey(key)) {
            put(key, new Amount(0));
        }
        Amount val = get(key);
        val.plus(amount);
    }

    /**
     * Every key of resourceSet must already exist here; for a missing key amount is null and the
     * call throws NullPointerException.
     */
    public void minus(AmountSet resourceSet) {
        for (String res : resourceSet.keySet()) {
            Amount amount = this.get(res);
            amount.minus(resourceSet.get(res));
        }
    }

    public void multiply(double multiplier) {
        for (String res : this.keySet()) {
            this.get(res).multiply(multiplier);
        }
    }

    /**
     * Checks keys only, not values: an empty amountSet gives true, and {gold, wood} checked
     * against a set holding only gold gives false.
     */
    public boolean containsResources(AmountSet amountSet) {
        boolean found = true;

        for (String res : amountSet.keySet()) {
            if (!this.containsKey(res)) {
                found = false;
                break;
            }
        }

        return found;
    }

    public boolean any() {
        return this.size() > 0;
    }

    /**
     * True only if every key of resourceSet exists here and each stored Amount isBiggerThan the
     * matching one; an empty resourceSet gives true.
     */
    public boolean isBiggerThan(AmountSet resourceSet) {
        boolean result = true;
        for (String resource : resourceSet.keySet()) {
            Amount compared = this.get(resource);
            if (compared == null) { //jeżeli budynek nie miał kosztu w zasobie
                result = false;
                break;
            } else if (!compared.isBiggerThan(resourceSet.get(resource))) {
                result = false;
            }

        }
        return result;
    }

    /**
     * Overloads rather than overrides HashMap.equals, so it is chosen only when the argument's
     * static type is AmountSet; equal sizes plus containment of every argument key mean the key
     * sets match before values are compared.
     */
    public boolean equals(AmountSet resourceSet) {
        if (this.keySet().size() != resourceSet.keySet().size()) {
            return false;
        }

        for (String res : resourceSet.keySet()) {
            if (!this.keySet().contains(res)) {
                return false;
            }
        }

        for (String resource : resourceSet.keySet()) {
            if (!this.get(resource).equals(resourceSet.get(resource))) {
                return false;
            }
        }
        return true;
    }

    public void applyBonuses(BonusSet bonuses) {
        if (bonuses == null || this.size() == 0 || bonuses.size() == 0) {
            return;
        }
        for (String key : this.keySet()) {
            if (bonuses.containsKey(key)) {
                double multiplier = bonuses.get(key);
                // A zero multiplier is treated as no bonus and leaves the amount unchanged.
                if (multiplier != 0) {
                    Amount amount = this.get(key);
                    amount.multiply(multiplier);
                    this.put(key, amount);
                }
            }

        }
        // The shared multiplier applies after the per-key ones, e.g. gold with bonuses {gold: 2,
        // _all: 3} is multiplied by 2 and then by 3.
        if (bonuses.containsKey(BonusSet.AllMultiplierKey)) {
            double multiplier = bonuses.get(BonusSet.AllMultiplierKey);
            if (multiplier != 0) {
                for (String key : this.keySet()) {
                    Amount amount = this.get(key);
                    amount.multiply(multiplier);
                }
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (String key : keySet()) {
            builder.append("|");
            builder.append(key);
            builder.append(" ");
            builder.append(get(key));
            builder.append("|");
            builder.append("\n");
        }

        return builder.toString();
    }

}
