/*
 * Callback that receives the buy configuration code chosen in BuyConfigurationPickerView.
 */
package com.dorvira.idlecastle.ui.controls

interface IBuyConfigurationListener {
    fun newConfiguration(config: Int)
}
