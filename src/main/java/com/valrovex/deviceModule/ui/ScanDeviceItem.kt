/*
 * Draws one scanned-device row. It takes the device at an index from the shared scan list and
 * passes its fields to ScanDeviceUi, along with values that LbDeviceProperty derives from the
 * device type and iteration number.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.baseui.ScanDeviceUi
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType

class ScanDeviceItem(
    private val scanList: MutableState<List<LbDevice>>,
    private val chooseMac: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // If the index is past the end of the list, for example after the list has been cleared,
        // nothing is drawn and nothing is thrown.
        var bean = scanList.value.getOrNull(index) ?: return
        // The ID label shows deviceName for DEVICE_TYPE_NB_AC and imei for DEVICE_TYPE_NB_AG, and
        // is empty for every other type.
        ScanDeviceUi(
            bean.devType,
            bean.deviceIterationNumber,
            LbDeviceProperty.getDeviceName(
                bean.devType,
                bean.deviceIterationNumber
            ),
            "MAC:${
                bean.mac
            }",
            bean.power,
            false,
            LbDeviceProperty.isChargingDevice(bean.devType, bean.deviceIterationNumber),
            LbDeviceProperty.getDeviceSmallIcon(bean.devType, bean.deviceIterationNumber),
            bean.rssi,
            if (bean.devType == LbDeviceType.DEVICE_TYPE_NB_AC) "ID:${bean.deviceName}" else if (bean.devType == LbDeviceType.DEVICE_TYPE_NB_AG) "ID:${bean.imei}" else "",
            chooseMac
        )
    }
}
