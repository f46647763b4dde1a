/*
 * Message announcing a new nursing service report; it implements only XkBaseMessage, with no
 * NotificationBean base, and orgName is its only non-null field.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

class MsgNurseCareOver(
    var msgType: String?,
    var orgName: String,
    var careObjectName: String?,
    var careObjectId: String?,
    var attendanceDate: String?,
    val nursingServiceNumber: Int?,
) : XkBaseMessage {
    override fun showEasyContent(): String {
        return "${careObjectName ?: ""}长者有新的护理服务报告"
    }
}
