package com.valrovex.basemodule.message.msg

/**
 *    desc   : 系统通知
 */
class SystemNotification(
    var local_recordId: String? = null,
    val recordId: String? = null,
    var msgType: Int? = 0,
    val title: String? = null,
    val content: String? = null,
) : NotificationBean(
    1,
    msgType,
    ""
)
