/*
 * Sets the view model's stepPage to PAGE_WIRELESS_PHONE_WIFI_SETTING, the same value
 * ShowPhoneWifiSettingPage writes, so both callbacks leave stepPage in the same state.
 */
package com.valrovex.deviceModule.ui

import com.valrovex.deviceModule.util.TpLinkBindConfig
import com.valrovex.deviceModule.viewModel.BindTpLinkCameraViewModel

class ShowPhoneWifiSettingPageRetry(private val viewModel: BindTpLinkCameraViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.stepPage.value = TpLinkBindConfig.BindPageFlag.PAGE_WIRELESS_PHONE_WIFI_SETTING
    }

}
