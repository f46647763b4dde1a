/*
 * Carries a sleep mode message and turns its device fields into one sentence saying whether the
 * elder entered or left sleep mode, with the device named through LbDeviceProperty.getDeviceName.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage
import com.valrovex.library_device.config.LbDeviceProperty

/**
 * 睡眠模式消息
 */
class MsgSleepMode(
    var msgType: String? = null,
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var deviceCategory: Int? = 0,
    var deviceIterationNumber: String? = null,
    var deviceTypeDesc: String? = null,
    var modeStatus: String? = null
) : XkBaseMessage {
    override fun showEasyContent(): String {
        // A null deviceCategory or deviceIterationNumber falls back to 0 or an empty string before
        // the name lookup, and only modeStatus "2" gives 退出, so null or any other value such as
        // "1" gives 进入.
        return "${careObjectName ?: ""} 长者 ${
            LbDeviceProperty.getDeviceName(
                deviceCategory ?: 0,
                deviceIterationNumber ?: ""
            )
        }${
            if (modeStatus != "2") {
                "进入"
            } else {
                "退出"
            }
        }睡眠模式"
    }
}
