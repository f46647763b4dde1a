/*
 * Push message for an elder who has stayed still for long. NotificationBean receives 2, the parsed
 * msgType and careObjectId once, at construction, so later changes to msgType do not reach it.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 * 长时间未动 推送消息体
 */
class MsgLongTimeStay(
    var local_recordId: String? = null,
    var recordId: String? = null,
    var msgType: String? = null,
    var deviceCategory: Int? = null,
    var careObjectId: String? = null,//长者ID（消息对应对象（长者））
    var careObjectName: String? = null,
    var title: String? = null,
    var fixedlyTime: String? = null//停留时间
) : NotificationBean(2, msgType?.toIntOrNull(), careObjectId), XkBaseMessage {
    override fun showEasyContent(): String {
        return "${careObjectName ?: ""}长者长时间不动提醒"
    }
}
