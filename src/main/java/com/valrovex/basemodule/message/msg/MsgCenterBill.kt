/*
 * Holds a billing-statement message for one care object and implements XkBaseMessage directly,
 * without NotificationBean.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

/**
 * 缴费结算单
 */
class MsgCenterBill (
    var recordId: String? = null,
    var msgType: String? = null,
    var careObjectId: String? = null,
    var careObjectName: String? = null,
    var month: String? = null,
    var report: String? = null,
    var mdKey: String? = null
): XkBaseMessage{
    /**
     * A missing name or month becomes empty text, so the summary never shows "null".
     */
    override fun showEasyContent(): String {
        return "${careObjectName ?: ""}长者${month ?: ""}的缴费单已出账"
    }
}
