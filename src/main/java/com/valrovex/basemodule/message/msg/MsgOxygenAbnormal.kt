/*
 * Blood-oxygen abnormality message. msgType defaults to "104", so an instance built without
 * arguments still passes mesType 104 to NotificationBean at priority 2. The current, lowest and
 * highest readings are kept as raw strings.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 * @Description 血氧信息
 */
class MsgOxygenAbnormal(
        var local_recordId: String? = null,
        var msgType: String? = "104",
        var careObjectId: String? = null,
        var careObjectName: String? = null,
        var measureTime: Long? = null,
        var bloodOxygen: String? = null,
        var lowestBloodOxygen: String? = null,
        var highestBloodOxygen: String? = null,
) : com.valrovex.basemodule.message.msg.NotificationBean(
        priority = 2,
        mesType = msgType?.toIntOrNull(),
        local_careObjectId = careObjectId,
), XkBaseMessage {

    override fun showEasyContent(): String {
        return "${careObjectName ?: ""}长者血氧异常提醒"
    }
}
