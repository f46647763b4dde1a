/*
 * Holds a message that another user has bound a care object's device; unlike MsgDeviceBinding,
 * recordTime here is a Long.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

class MsgDeviceChange(
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var msgType: String? = null,
    var recordTime: Long? = null,
    var accountName: String? = null,
    var positionDesc: String? = null,
    var deviceName: String? = null,
    var deviceType: String? = null,
    var changeDeviceType: Int? = null,
    var deviceOwner: String? = null
) : XkBaseMessage{
    /**
     * The household phrase appears only when deviceOwner is non-null and non-empty; otherwise the
     * space after the care-object label sits directly before the possessive marker.
     */
    override fun showEasyContent(): String {
        return "${careObjectName ?: ""}长者 ${if(deviceOwner.isNullOrEmpty()) "" else "家庭中"}的${deviceName ?: ""}已被其他用户绑定"
    }
}
