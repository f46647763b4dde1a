/*
 * Door open/close reminder. msgType picks the wording and, parsed with toIntOrNull, becomes the
 * parent's mesType, so a non-numeric code passes a null mesType.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

class MsgOpenCloseDoorRemind(
    var local_recordId: String? = null,
    var recordId: String? = null,
    var durationTime: String? = null,
    var msgType: String? = null,
    var careObjectId: String? = null,
    var openCloseTime: String? = null,
    var title: String? = null,
    var careObjectName: String? = null,

    ) : NotificationBean(
    priority = 2,
    mesType = msgType?.toIntOrNull(),
    local_careObjectId = careObjectId,
), XkBaseMessage {

    /**
     * Codes other than "28" and "68", null included, yield an empty string.
     */
    fun getDes(): String {
        return if (this.msgType == "28") "未开门" else if (this.msgType == "68") "未关门" else ""
    }

    /**
     * Maps the same two codes as getDes to another label; unknown codes give an empty string.
     */
    fun getDesTime2(): String {
        return if (this.msgType == "28") "关门" else if (this.msgType == "68") "开门" else ""
    }

    override fun showEasyContent(): String {
        return "${careObjectName ?: ""}长者长时间${getDes()}提醒"
    }
}
