/*
 * Power-saving mode notice. Its text combines the care object's name, a device name looked up in
 * LbDeviceProperty, and the mode direction from modeStatus.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage
import com.valrovex.library_device.config.LbDeviceProperty

class MsgPowerSaving(
    var msgType: String? = null,
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var deviceCategory: Int? = 0,
    var deviceIterationNumber: String? = null,
    var deviceTypeDesc: String? = null,
    var modeStatus: String? = null,
) : XkBaseMessage {

    override fun showEasyContent(): String {
        // Any modeStatus other than "2", null included, reads as entering. A null category becomes
        // 0 and a null iteration number becomes an empty string.
        return "${careObjectName ?: ""}长者 ${LbDeviceProperty.getDeviceName(deviceCategory ?: 0, deviceIterationNumber ?: "")}${
            if (this.modeStatus.equals(
                    "2"
                )
            ) "退出" else "进入"
        }省电模式"
    }

    /**
     * Description 省电模式进入或退出
     * 1为进入 2为退出
     */
    fun isModeInsideOrNot(): Boolean {
        // True only for "1". A null status gives false, since equals on a null receiver is true
        // only for null.
        return this.modeStatus.equals("1")
    }
}
