/*
 * Exposes the view model's postFamilyWifi call as a no-argument action for places that expect a
 * plain callback.
 */
package com.valrovex.mymodule.ui.setting.familywifi

import com.valrovex.mymodule.viewModel.FamilyWifiViewModel

private class PostFamilyWifiAction(private val viewModel: FamilyWifiViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.postFamilyWifi()
    }
}
