/*
 * Holds the numeric parameters of one expansion and exposes them through the IExpansionModel
 * getters. Each getter returns the current value of its public var, so values assigned after the
 * object is handed out are what callers see. Nothing is validated or derived here; every field is
 * stored exactly as it was assigned.
 */
package com.dorvira.idlesystem.domain.core

import com.dorvira.idlesystem.logic.common.IExpansionModel

class ExpansionModel : IExpansionModel {
    /**
     * Every field starts at zero until it is assigned, so a fresh instance reports zero cost and
     * zero multipliers.
     */
    var initialCost: Int = 0
    var initialCostMultiplier: Double = 0.0
    var baseIncomeMultiplier: Double = 0.0
    var baseIncomeConst: Double = 0.0
    var incomeController: Double = 0.0
    var costIncreaseMultiplier: Double = 0.0
    var incomeIncreaseMultiplier: Int = 0

    override fun initialCost(): Int = initialCost
    override fun initialCostMultiplier(): Double = initialCostMultiplier
    override fun baseIncomeMultiplier(): Double = baseIncomeMultiplier
    override fun baseIncomeConst(): Double = baseIncomeConst
    override fun incomeController(): Double = incomeController
    override fun costIncreaseMultiplier(): Double = costIncreaseMultiplier
    override fun incomeIncreaseMultiplier(): Int = incomeIncreaseMultiplier

    /**
     * Renders all seven values in one string, in the order the fields are declared.
     */
    override fun toString(): String {
        return "(ExpVals : initialCost($initialCost), initialCostMultiplier($initialCostMultiplier), " +
                "baseIncomeMultiplier($baseIncomeMultiplier), " +
                "baseIncomeConst($baseIncomeConst)," +
                "incomeController($incomeController)," +
                "costIncreaseMultiplier($costIncreaseMultiplier), " +
                "incomeIncreaseMultiplier($incomeIncreaseMultiplier)"
    }
}
