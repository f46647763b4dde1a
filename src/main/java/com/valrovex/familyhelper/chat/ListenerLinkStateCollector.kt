/*
 * Reacts to each WebSocket link state change by updating the shared ChatHelperBase state. On
 * CONNECTED it first emits WsConnected and then sends an init request tagged with the current seq.
 * On DISCONNECTED it resets seq to 1, clears both receiver flags and the command manager, and only
 * then emits WsDisConnected. Any other state is only logged.
 */
package com.valrovex.familyhelper.chat

import com.valrovex.lonbonwebsocket.WebSocket
import com.valrovex.lonbonwebsocket.WebSocketClient
import com.valrovex.lonbonwebsocket.bean.WebSocketCommonRequestActionBean
import kotlinx.coroutines.flow.FlowCollector

internal class ListenerLinkStateCollector(
    private val chatHelper: ChatHelperBase
) : FlowCollector<WebSocketClient.Link> {
    override suspend fun emit(value: WebSocketClient.Link) {
        chatHelper.logger.info { "linkStateFlow msg= ${value.state}" }
        when (value.state) {
            WebSocket.State.CONNECTED -> {
                chatHelper.eventFlowImpl.emit(WsConnected)
                // The init request turns on echo for tts start and end and for ai chat, end and
                // reason replies.
                chatHelper.send(
                    WebSocketCommonRequestActionBean(
                        type = "init",
                        seq = chatHelper.seq,
                        asr = WebSocketCommonRequestActionBean.Asr(null, null, null, false, false, true, true),
                        tts = WebSocketCommonRequestActionBean.Tts(
                            start_echo = true,
                            end_echo = true
                        ),
                        ai = WebSocketCommonRequestActionBean.Ai(chat_echo = true, end_echo = true, reason_echo = true),
                        flow = WebSocketCommonRequestActionBean.Flow()
                    )
                )
            }

            WebSocket.State.DISCONNECTED -> {
                // The reset runs before the disconnected event is emitted, so collectors of
                // WsDisConnected already see seq at 1 and cleared flags.
                chatHelper.seq = 1
                chatHelper.receiverTts = false
                chatHelper.receiverText = false
                chatHelper.commandManager.clean()
                chatHelper.eventFlowImpl.emit(WsDisConnected)
            }

            else -> {}
        }
    }

}
