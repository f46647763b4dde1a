/*
 * Push message for an elder who has not used the toilet for a long time; it gives NotificationBean
 * the same three values and summarises itself with the elder's name.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

class MsgLongTimeNoToilet(
    var local_recordId: String? = null,
    var recordId: String? = null,
    var msgType: String? = null,
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var title: String? = null,
    var deviceDesc: String? = null
) : NotificationBean(2, msgType?.toIntOrNull(), careObjectId), XkBaseMessage {
    override fun showEasyContent(): String {
        // A null careObjectName leaves only the fixed text.
        return "${careObjectName ?: ""}长者长时间未入厕提醒"
    }
}
