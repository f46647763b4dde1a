/*
 * Carries a blood glucose report message, hands NotificationBean a fixed 2, the parsed msgType and
 * careObjectId, and builds its summary text.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 * msgType reaches NotificationBean through toIntOrNull, so null or non-numeric text such as "abc"
 * passes null, while "5" passes 5.
 */
class MsgReportBloodSugar(
    var recordId: String? = null,
    var msgType: String? = null,
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var deviceTypeDesc: String? = null,
    var measureTime: Long? = null,
    var bloodGlucose: Double? = null,
    var local_recordId: String? = null
) : NotificationBean(2, msgType?.toIntOrNull(), careObjectId), XkBaseMessage {
    override fun showEasyContent() = "${careObjectName ?: ""}长者有新的血糖测量报告"

}
