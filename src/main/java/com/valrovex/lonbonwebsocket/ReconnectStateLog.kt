package com.valrovex.lonbonwebsocket

/**
 * Log message that reads the client's mReCount and link state at invoke time, not at construction.
 */
internal class ReconnectStateLog(private val client: WebSocketClient) : () -> Any {
    override fun invoke(): Any {
        return "dealReconect ${client.mReCount} state${(client.mLinkStateFlow.value as WebSocketClient.Link).state}"
    }
}
