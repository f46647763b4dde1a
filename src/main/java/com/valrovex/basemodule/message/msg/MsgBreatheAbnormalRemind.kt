/*
 * Holds a breathing-rate alert whose lowest and highest rate bounds default to 8 and 30, and
 * passes NotificationBean the same three constructor arguments as the temperature alert.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

class MsgBreatheAbnormalRemind(
    var local_recordId:String? = null,
    var recordId: String? = null,
    var msgType: String? = null,
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var title: String? = null,
    var breathe: Int? = null,
    var abnormalDesc: String? = null,
    var abnormalTime: Long? = null,
    var lowestBreathe: Int? = 8,
    var highestBreathe: Int? = 30
) : NotificationBean(2,msgType?.toIntOrNull(),careObjectId), XkBaseMessage {
    /**
     * A null careObjectName leaves only the fixed alert suffix.
     */
    override fun showEasyContent(): String {
        return "${careObjectName ?: ""}长者呼吸异常提醒"
    }
}
