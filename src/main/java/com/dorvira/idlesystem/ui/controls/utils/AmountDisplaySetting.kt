/*
 * Pairs each amount display preference with a fixed integer setting code.
 */
package com.dorvira.idlesystem.ui.controls.utils

enum class AmountDisplaySetting(val settingCode: Int) {
    LONG_NUMBERS(0x49),
    SHORT_NUMBERS(0x90)
}
