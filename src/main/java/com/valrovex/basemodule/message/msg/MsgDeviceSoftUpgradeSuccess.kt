/*
 * Carries an upgrade-completed message and turns it into a one-line summary that names the device
 * and the new versionCode.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage
import com.valrovex.library_device.config.LbDeviceProperty

class MsgDeviceSoftUpgradeSuccess(
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var msgType: String? = null,
    var recordTime: Long? = null,
    var versionCode: String? = null,
    var orgAddress: String? = null,
    var deviceType: Int? = null,
    var deviceIterationNumber: String? = null
) : XkBaseMessage {
    /**
     * Without deviceType, the fixed fallback label is used. Otherwise the firmware lookup supplies
     * the name, or the same label if the lookup returns null. Here deviceIterationNumber is passed
     * on unchanged, even when it is null.
     */
    fun getDeviceName(): String {
        var deviceName = "设备"
        if (deviceType != null) {
            deviceName =
                LbDeviceProperty.getDeviceNameByFirmware(deviceType!!, deviceIterationNumber)
                    ?: "设备"
        }
        return deviceName
    }

    override fun showEasyContent(): String {
        return "${getDeviceName()}已成功升级到最新版本${versionCode}"
    }
}
