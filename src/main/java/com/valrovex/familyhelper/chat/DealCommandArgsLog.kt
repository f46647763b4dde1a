/*
 * Lazy log message supplier that builds the dealCommand args text from the reply bean only when
 * invoked.
 */
package com.valrovex.familyhelper.chat

import com.valrovex.lonbonwebsocket.bean.WebSocketReplyBean

internal class DealCommandArgsLog(
    private val bean: WebSocketReplyBean,
) : () -> Any? {
    override fun invoke() = "dealCommand_args:"+bean.args
}
