/*
 * Fills a lazy list with one Wi-Fi row per entry of the view model's scan list. Each row gets the
 * SSID and BSSID, with null turned into empty text. It also gets a flag that is true only when a
 * saved choice exists and its MAC equals the row's BSSID, and picking a row goes to the view
 * model's choose.
 */
package com.valrovex.mymodule.ui.setting.familywifi

import android.net.wifi.ScanResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.valrovex.mymodule.bean.normal.WifiBean
import com.valrovex.mymodule.viewModel.FamilyWifiViewModel

private class WifiListContent(
    private val viewModel: FamilyWifiViewModel,
    private val oldChoose: WifiBean?
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.itemsIndexed(viewModel.scanWifiList) { _, result ->
            result as ScanResult
            itemWiFi(
                result.SSID ?: "",
                result.BSSID ?: "",
                // an empty BSSID never matches the saved choice
                oldChoose != null && result.BSSID?.takeIf { it.isNotEmpty() } == oldChoose.wifiMac,
                viewModel::choose
            )
        }
    }
}
