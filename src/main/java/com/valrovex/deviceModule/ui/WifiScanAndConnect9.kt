/*
 * Runs one scan-then-connect pass for the network named in wifiName, reporting only through the
 * Compose states it was built with. Loading is raised first and cleared on each normal return.
 * Exactly one outcome follows: noFindWifiName is set, show5Hzwifi is set, or a connect attempt is
 * made.
 */
package com.valrovex.deviceModule.ui

import android.net.wifi.ScanResult
import android.net.wifi.WifiManager

import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.util.LogUtil

import kotlinx.coroutines.delay

private class WifiScanAndConnect9(
    private val wifiManager: WifiManager,
    private val scanWifiList: List<ScanResult>,
    private val connectWifi: suspend (String, String) -> Boolean,
    private val showLoading: MutableState<Boolean>,
    private val wifiName: MutableState<String>,
    private val noFindWifiName: MutableState<Boolean>,
    private val show5Hzwifi: MutableState<Boolean>,
    private val wifiPassword: MutableState<String>,
    private val progressStatus: MutableState<Int>
) {

    /**
     * Suspends for about ten seconds, so callers must run it from a coroutine that can wait that
     * long.
     */
    suspend operator fun invoke() {
        showLoading.value = true
        wifiManager.startScan()
        delay(10_000)//等待10秒后再查询
        //筛选连接的wifi
        val findWifi = scanWifiList.filter { it.SSID == wifiName.value }
        LogUtil.d("扫描的wifi${findWifi.joinToString()}")
        findWifi.let {
            if (it.isEmpty()) {
                showLoading.value = false
                noFindWifiName.value = true
                return
            }
        }
        //如果连接的是5Hzwifi 需要手动切换
        findWifi.filter { it.frequency <= 2500 }.let {
            if (it.isEmpty()) {
                showLoading.value = false
                show5Hzwifi.value = true
                return
            }
        }

        //连接wifi
        val connected = connectWifi(wifiName.value, wifiPassword.value)

        // A false result only clears loading, and progressStatus stays unchanged.
        if (connected) progressStatus.value = 1
        showLoading.value = false
    }
}
