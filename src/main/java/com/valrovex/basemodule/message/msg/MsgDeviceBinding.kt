/*
 * Holds a device-binding message that records who bound which device to which care object, and
 * implements XkBaseMessage without NotificationBean.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

class MsgDeviceBinding(
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var accountName: String? = null,
    var recordTime: String? = null,
    var msgType: String? = null,
    var deviceType: Int? = null,
    var lastPositionDesc: String? = null,
    var deviceName: String? = null,
    var bindingId: String? = null,
    var msisdn: String? = null,
    var address: String? = null,
    var positionDesc: String? = null
) : XkBaseMessage{
    /**
     * Each null part becomes empty text, and the space before the binding phrase stays even when
     * deviceName is missing.
     */
    override fun showEasyContent(): String {
        return "${accountName ?: ""}为${careObjectName ?: ""}长者 绑定了${deviceName ?: ""}"
    }
}
