/*
 * Read-only accessors that expose an expansion's cost and income factors as doubles and integers.
 */
package com.dorvira.idlesystem.logic.common;

public interface IExpansionModel {
    double costIncreaseMultiplier();

    int initialCost();

    double initialCostMultiplier();

    double baseIncomeMultiplier();

    double baseIncomeConst();

    double incomeController();

    int incomeIncreaseMultiplier();
}
