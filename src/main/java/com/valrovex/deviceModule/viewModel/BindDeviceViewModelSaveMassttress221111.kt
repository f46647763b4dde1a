/*
 * Passes every argument unchanged to the view model's setWifi and adds no logic beyond that
 * delegation.
 */
package com.valrovex.deviceModule.viewModel

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.deviceModule.bean.UrlMessage
import com.sleepace.sdk.bm8701_2_ble.BM8701Helper

fun BindDeviceViewModel.setWifiFirst(
    helper: BM8701Helper,
    type: Short,
    domain: String,
    url: ResponseBaseBean<UrlMessage>, wifiName1: ByteArray, password1: String
) {
    setWifi(helper, type, domain, url, wifiName1, password1)
}
