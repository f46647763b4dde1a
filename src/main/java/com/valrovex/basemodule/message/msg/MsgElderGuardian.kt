/*
 * Holds a guardian-change message for one elder and builds its summary line; the constructor
 * passes msgType, parsed to Int or null if not numeric, and careObjectId up to NotificationBean.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 * @Description:守护者增减通知
 */
class MsgElderGuardian(
    var local_recordId: String? = null,
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var msgType: String? = null,
    var recordTime: Long? = null,
    var accountName: String? = null,
    var accountId: String? = null,
    var relationDesc: String? = null, // 关系描述
    var accountPhoto: String? = null,
    var pushTitle: String? = null,
    var pushContent: String? = null
) : NotificationBean(
    2,
    msgType?.toIntOrNull(),
    careObjectId
), XkBaseMessage {

    override fun showEasyContent(): String {
        // A null msgType becomes the text "null" and falls to the leaving text; only exactly "41"
        // picks the new-guardian text.
        return if (msgType.toString() == "41") {
            (careObjectName ?: "") + "长者 有新的守护人"
        } else {
            (careObjectName ?: "") + "长者 有人退出守护"
        }
    }
}
