/*
 * Service work-order message; it implements only XkBaseMessage, so it has no NotificationBean
 * priority.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 *    desc   : 服务工单
 */
class MsgWorkOrder(
    var recordId: String? = null,
    var msgType: String? = null,
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var title: String? = null,
    var orderHandleType: String? = null,
    var staffName: String? = null,
    var orderDesc: String? = null,
    var workOrderId: String? = null
) : XkBaseMessage {
    /**
     * Only careObjectName is read; when it is null, the summary starts with the fixed text.
     */
    override fun showEasyContent(): String {
        return "${careObjectName ?: ""}长者有新的服务工单"
    }
}
