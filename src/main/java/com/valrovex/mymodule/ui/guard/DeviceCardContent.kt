/*
 * Builds the body of one device card from a learning bean. It looks up the large icon from the
 * category and iteration number, and builds the description line from mac or imei through
 * getDeviceDescWithPre. It then passes these, along with the room, the type description and the
 * version text, to DeviceUi. The start-learning click reports this device to startLearningAction.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.valrovex.basemodule.baseui.DeviceUi
import com.valrovex.deviceModule.ui.getDeviceDescWithPre
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.mymodule.bean.response.StartLearningBean

@Composable
internal fun ColumnScope.DeviceCardContent(
    device: StartLearningBean.DataBean,
    startLearningAction: (StartLearningBean.DataBean) -> Unit,
) {
    val deviceLargeIcon = LbDeviceProperty.getDeviceLargeIcon(
        device.deviceCategory, device.deviceIterationNumber.toString()
    )
    val roomName = device.positionDesc.toString()
    val nikeName = device.deviceTypeDesc.toString()
    // A missing mac or imei is passed as an empty string.
    val deviceDesc = getDeviceDescWithPre(
        deviceCategory = device.deviceCategory,
        mac = device.mac ?: "",
        imei = device.imei ?: "",
        deviceIterationNumber = device.deviceIterationNumber.toString(),
    )
    // The hardware version is appended to a fixed label prefix.
    val version = "\u7248\u672c\u53f7\uff1a${device.hardwareVersion}"
    DeviceUi(
        image = deviceLargeIcon,
        deviceName = nikeName,
        mac = deviceDesc,
        version = version,
        position = roomName,
        showStartLearningUI = defineSosWordLambda3,
        startLearningAction = startLearningClick(startLearningAction, device),
    )
}
