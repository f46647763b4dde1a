/*
 * Push message telling that an elder's heart rate is normal; the constructor passes 2, msgType
 * parsed as Int (null when not numeric) and careObjectId to NotificationBean.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

class MsgHeartNormal(
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var msgType: String? = null,
    var heartRate: String? = null,
    var local_recordId: String? = null,
    var heartRateTypeDesc: String? = null,
    var heartRateNormalTime: Long? = null
) : NotificationBean(2, msgType?.toIntOrNull(), careObjectId), XkBaseMessage {
    override fun showEasyContent(): String {
        return "${careObjectName ?: ""}长者心率正常提醒"
    }
}
