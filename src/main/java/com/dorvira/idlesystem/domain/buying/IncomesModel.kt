/*
 * Holds current income, its increase and total income as amounts.
 */
package com.dorvira.idlesystem.domain.buying

import com.dorvira.idlesystem.domain.amount.Amount

data class IncomesModel(
    val currentIncome: Amount,
    val incomeIncrease: Amount,
    val totalIncome: Amount
)
