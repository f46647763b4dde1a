/*
 * Payment message that implements only XkBaseMessage, unlike its siblings, and shows its content
 * text directly, empty when null.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage

class MsgPayment(
        var recordId: String? = null,
        var msgType: String? = null,
        var accountId: String? = null,
        var title: String? = null,
        var content: String? = null,
        var expireTime: Long? = null
): XkBaseMessage {

    override fun showEasyContent(): String {
        return content ?: ""
    }
}
