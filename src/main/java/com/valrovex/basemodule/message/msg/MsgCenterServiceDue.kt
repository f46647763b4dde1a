/*
 * Holds a service-due message and passes NotificationBean the fixed 2, msgType parsed to an Int
 * (null unless numeric) and careObjectId.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

class MsgCenterServiceDue(
    var local_recordId:String? = null,
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var recordId: String? = null,
    var msgType: String? = null,
    var title: String? = null,
    var content: String? = null,
) : NotificationBean(2,msgType?.toIntOrNull(),careObjectId),XkBaseMessage {
    /**
     * Returns content unchanged, or an empty string when content is null.
     */
    override fun showEasyContent(): String {
        return content ?: kotlin.run { "" }
    }

}
