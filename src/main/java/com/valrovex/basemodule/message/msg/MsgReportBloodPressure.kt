/*
 * Holds a blood pressure report message, passes a fixed 2, msgType parsed as an Int and
 * careObjectId to NotificationBean, and gives a one-line summary through XkBaseMessage.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 * 血压测量报告消息
 */
class MsgReportBloodPressure(
    var local_recordId: String? = null,
    var recordId: String? = null,
    var msgType: String? = null,
    var deviceDesc: String? = null,
    var heartRate: Int? = null,
    var systolicPressure: Int? = null,
    var diastolicPressure: Int? = null,
    var heartRateIsShow: Int? = null,
    var bloodPressureIsShow: Int? = null,
    var measureTime: Long? = null,
    var careObjectName: String? = null,
    var dataSources: String? = null,
    var careObjectId: String? = null
) : NotificationBean(2, msgType?.toIntOrNull(), careObjectId), XkBaseMessage {
    /**
     * A null careObjectName becomes an empty string, so the summary then starts directly with 长者.
     */
    override fun showEasyContent() = "${careObjectName ?: ""}长者有新的血压测量报告"
}
