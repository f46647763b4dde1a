/*
 * Lazy log message supplier that renders the whole reply bean through its string form when
 * invoked.
 */
package com.valrovex.familyhelper.chat

import com.valrovex.lonbonwebsocket.bean.WebSocketReplyBean

internal class DealCommandBeanLog(
    private val bean: WebSocketReplyBean,
) : () -> Any? {
    override fun invoke() = "dealCommand $bean"
}
