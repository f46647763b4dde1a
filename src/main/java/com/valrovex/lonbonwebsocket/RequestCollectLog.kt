package com.valrovex.lonbonwebsocket

/**
 * Log message that shows each request collected from mRequestFlow in its string form.
 */
internal class RequestCollectLog(private val request: WebSocketClient.Request) : () -> Any {
    override fun invoke(): Any {
        return "mRequestFlow.collect: $request"
    }
}
