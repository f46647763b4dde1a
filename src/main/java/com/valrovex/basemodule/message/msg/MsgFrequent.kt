/*
 * Carries a frequent-movement alert for one elder; like the other alerts, it passes msgType parsed
 * to Int, or null, with careObjectId to NotificationBean.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 * @Description:频繁体动提醒
 */
class MsgFrequent(
    var local_recordId: String? = null,
    var recordId: String? = null,
    var msgType: String? = null,
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var title: String? = null,
    var activityTime: String? = null,
    var deviceDesc: String? = null
):NotificationBean(2,msgType?.toIntOrNull(),careObjectId),XkBaseMessage{
    override fun showEasyContent(): String {
        // A null name leaves only the fixed suffix.
        return "${careObjectName?:""}长者频繁体动提醒"
    }
}
