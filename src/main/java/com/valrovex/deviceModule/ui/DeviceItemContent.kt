/*
 * Renders the body of one bound-device card inside a Column by reading the device at a fixed index
 * from the shared list state and passing its name, icon, description, location and version text to
 * DeviceUi. The unbind click is a DeviceUnbindClickAction built around that same item, so tapping
 * it opens the confirmation dialog, while the other click slot gets the no-op action. The index is
 * re-read on every recomposition, so it must stay within the list's current size.
 */
package com.valrovex.deviceModule.ui

import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.baseui.DeviceUi
import com.valrovex.deviceModule.bean.DeviceHaveBindBean
import com.valrovex.library_device.config.LbDeviceProperty

/**
 * startUnBind switches the card into unbind mode, and disposeState is only forwarded to the
 * dialog.
 */
class DeviceItemContent(
    private val deviceList: MutableState<MutableList<DeviceHaveBindBean.DataBean>>,
    private val index: Int,
    private val startUnBind: MutableState<Boolean>,
    private val view: View,
    private val unbindAction: (item: DeviceHaveBindBean.DataBean) -> Unit,
    private val disposeState: MutableState<Boolean>
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // This throws if index is outside the current list value; a null mac, imei or position
        // becomes an empty string below.
        val item = deviceList.value[index]
        DeviceUi(
            deviceName = LbDeviceProperty.getDeviceName(
                item.deviceCategory,
                item.deviceIterationNumber.toString()
            ),
            icon = LbDeviceProperty.getDeviceSmallIcon(
                item.deviceCategory,
                item.deviceIterationNumber.toString()
            ),

            deviceDesc = getDeviceDescWithPre(
                item.deviceCategory,
                item.mac ?: "",
                item.imei ?: "",
                item.deviceIterationNumber.toString()
            ),
            addr = item.positionDesc?:"",
            startUnbind = startUnBind.value,
            deviceUnbindClick = DeviceUnbindClickAction(view, item, unbindAction, disposeState),
            // 433 devices show the gateway MAC; every device shows its hardware version when known
            desc433 = if (!is433Device(item.deviceCategory,item.deviceIterationNumber)) {
                // A non-433 device with hardwareVersion "1.2" gets 版本号：1.2, and a null or blank
                // version gives an empty string.
                if (item.hardwareVersion.isNullOrBlank()) "" else "版本号：${item.hardwareVersion}"
            } else {
                // A 433 device shows the gateway MAC and adds the version on a second line only
                // when one is present.
                if (item.hardwareVersion.isNullOrBlank()){
                    "网关MAC:${item.gatewayMac}"
                } else {
                    "网关MAC:${item.gatewayMac}\n版本号：${item.hardwareVersion}"
                }
            },
            onDeviceUnbindClick = DeviceNoopAction
        )
    }
}
