/*
 * Watch-not-worn message; it hands NotificationBean priority 2, msgType parsed as an Int (null
 * when not numeric) and careObjectId.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage
import com.valrovex.library_device.config.LbDeviceProperty

/**
 *    desc   : 手表未穿戴
 */
class MsgWatchNotWorn(
    var local_recordId: String? = null,
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var msgType: String? = null,
    var duration: String? = null,
    var deviceType: Int? = null,
    var deviceCategory: Int? = null,
    var notWearTime: Long? = null
) : NotificationBean(2, msgType?.toIntOrNull(), careObjectId), XkBaseMessage {
    /**
     * A null name or duration becomes empty text; a null deviceCategory is looked up as 0, with
     * empty text as the second argument.
     */
    override fun showEasyContent(): String {
        return "${careObjectName ?: ""}长者 超过${duration ?: ""}" + "未佩戴${
            LbDeviceProperty.getDeviceName(
                deviceCategory ?: 0,
                ""
            )
        }了，请通知长者佩戴"
    }
}
