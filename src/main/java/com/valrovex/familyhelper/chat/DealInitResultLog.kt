/*
 * Lazy log supplier that reports the reply's asr pt and ssrc. When asr is null, pt appears as the
 * text null.
 */
package com.valrovex.familyhelper.chat

import com.valrovex.lonbonwebsocket.bean.WebSocketReplyBean

internal class DealInitResultLog(
    private val bean: WebSocketReplyBean,
) : () -> Any? {
    override fun invoke() = "asr数据pt：" + bean.asr?.pt + " ssrc：" + bean.ssrc
}
