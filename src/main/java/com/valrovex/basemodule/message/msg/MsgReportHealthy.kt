/*
 * Carries a health check report message, passes a fixed 2, the parsed msgType and careObjectId to
 * NotificationBean, and gives a summary line.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 * 体检报告消息
 */
class MsgReportHealthy(
    var local_recordId: String? = null,
    var recordId: String? = null,
    var msgType: String? = null,
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var report: String? = null,
    var deviceDesc: String? = null
) : NotificationBean(2, msgType?.toIntOrNull(), careObjectId), XkBaseMessage {
    /**
     * With careObjectName null the summary reads only 长者有新的体检报告.
     */
    override fun showEasyContent() = "${careObjectName ?: ""}长者有新的体检报告"
}
