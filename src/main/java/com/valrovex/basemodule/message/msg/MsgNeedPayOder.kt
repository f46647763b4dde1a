/*
 * Push message asking for a payment; its summary is fixed text, so title, content and
 * paymentCategory never change what showEasyContent returns.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 * 需要缴费
 * 推送消息体
 */
class MsgNeedPayOder(
    var local_recordId: String? = null,
    var msgType: String? = null,
    var careObjectId: String? = null,
    var title: String? = null,
    var content: String? = null,
    var paymentCategory: String? = null,
) : NotificationBean(2, msgType?.toIntOrNull(), careObjectId), XkBaseMessage {
    override fun showEasyContent(): String {
        return "缴费提醒"
    }
}
