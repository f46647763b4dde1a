/*
 * Blood-pressure abnormality message holding systolic and diastolic readings with their lowest and
 * highest bounds as raw strings. msgType defaults to "103", which toIntOrNull passes to
 * NotificationBean as mesType at priority 2.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

class MsgPressureAbnormal(
        var local_recordId: String? = null,
        var msgType: String? = "103",
        var careObjectId: String? = null,
        var careObjectName: String? = null,
        var measureTime: Long? = null,
        var systolicPressure: String? = null,
        var lowestSystolicPressure: String? = null,
        var highestSystolicPressure: String? = null,
        var diastolicPressure: String? = null,
        var lowestDiastolicPressure: String? = null,
        var highestDiastolicPressure: String? = null
) : com.valrovex.basemodule.message.msg.NotificationBean(
        priority = 2,
        mesType = msgType?.toIntOrNull(),
        local_careObjectId = careObjectId,
), XkBaseMessage {

    /**
     * The text names only the care object, empty when null, and includes none of the readings.
     */
    override fun showEasyContent(): String {
        return "${careObjectName ?: ""}长者血压异常提醒"
    }
}
