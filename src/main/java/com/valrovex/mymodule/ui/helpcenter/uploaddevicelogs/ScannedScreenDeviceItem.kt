/*
 * Renders one row of a lazy list from a fixed list of scanned devices by turning the LbDevice at
 * the given index into ScanDeviceUi arguments. chooseMac is passed to every row as
 * checkedMacAddress, so all rows share one selection state.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.baseui.ScanDeviceUi
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.config.LbDeviceProperty

/** 扫描完成页面设备列表单项。 */
private class ScannedScreenDeviceItem(
    private val scanResult: List<LbDevice>,
    private val chooseMac: MutableState<String>,
) : @Composable (LazyItemScope.(Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list and must stay below scanResult's size, or the lookup
        // throws.
        val item = scanResult[index]
        // Name, charging flag and icon are each looked up by the pair devType and
        // deviceIterationNumber; the MAC only gains a display prefix, so AA:BB becomes MAC:AA:BB.
        ScanDeviceUi(
            deviceType = item.devType,
            deviceNumType = item.deviceIterationNumber,
            deviceName = LbDeviceProperty.getDeviceName(item.devType, item.deviceIterationNumber),
            mac = "MAC:" + item.mac,
            power = item.power,
            isNeedCharge = LbDeviceProperty.isChargingDevice(item.devType, item.deviceIterationNumber),
            deviceIcon = LbDeviceProperty.getDeviceSmallIcon(item.devType, item.deviceIterationNumber),
            rssi = item.rssi,
            checkedMacAddress = chooseMac,
        )
    }
}
