package com.valrovex.deviceModule.ui

import androidx.activity.result.ActivityResult

// PageTwo 中 startActivityForWifi 的结果回调
private object StartActivityForWifiCallback : (ActivityResult) -> Unit {
    /**
     * The result code and data are discarded, so returning from WiFi settings triggers nothing
     * here.
     */
    override fun invoke(it: ActivityResult) {
        // 忽略 WiFi 设置页返回的结果
    }
}
