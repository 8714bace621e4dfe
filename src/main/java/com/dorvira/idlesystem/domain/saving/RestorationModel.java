/*
 * Holds per-resource income amounts together with a number of seconds.
 */
package com.dorvira.idlesystem.domain.saving;

import com.dorvira.idlesystem.domain.amount.AmountSet;

public class RestorationModel {

    public AmountSet resourceIncomes;
    public int saveSeconds;
}
