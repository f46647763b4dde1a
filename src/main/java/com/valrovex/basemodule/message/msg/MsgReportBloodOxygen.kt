/*
 * New blood-oxygen report message. Unlike MsgOxygenAbnormal, the reading is a Double and msgType
 * has no default, so the parent gets a null mesType unless a numeric code is supplied.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 * @Description 血氧信息
 */
class MsgReportBloodOxygen(
        var recordId: String? = null,
        var msgType: String? = null,
        var careObjectId: String? = null,
        var careObjectName: String? = null,
        var deviceTypeDesc: String? = null,
        var measureTime: Long? = null,
        var bloodOxygen: Double? = null,
        //自己默认添加的id
        var local_recordId: String? = null,
) : com.valrovex.basemodule.message.msg.NotificationBean(
        priority = 2,
        mesType = msgType?.toIntOrNull(),
        local_careObjectId = careObjectId,
), XkBaseMessage {

    /**
     * Only the name is shown, blank when null.
     */
    override fun showEasyContent(): String {
        return "${careObjectName ?: ""}长者有新的血氧测量报告"
    }
}
