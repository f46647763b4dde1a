/*
 * Wraps the view model's choose call as a two-argument function that forwards a network name and
 * MAC address unchanged.
 */
package com.valrovex.mymodule.ui.setting.familywifi

import com.valrovex.mymodule.viewModel.FamilyWifiViewModel

private class ChooseWifi(private val viewModel: FamilyWifiViewModel) : (String, String) -> Unit {
    override fun invoke(name: String, mac: String) {
        viewModel.choose(name, mac)
    }
}
