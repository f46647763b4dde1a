/*
 * Singleton chat client that drives one WebSocket connection: start emits Connecting, stores the
 * code, fetches connection parameters and opens the socket. Every incoming frame is routed through
 * onHospitalTopic to dealTextMsg or dealBinaryMsg. Outgoing text, actions and config changes are
 * each wrapped in a WebSocketCommonRequestActionBean carrying the shared seq and passed to send.
 * Callers observe results through eventFlow and userToolFlow. stop closes the socket, emits
 * WsDisConnected and cancels job.
 */
package com.valrovex.familyhelper.chat

import com.valrovex.familyhelper.entity.ChatBean
import com.valrovex.lonbonwebsocket.WebSocket
import com.valrovex.lonbonwebsocket.bean.WebSocketCommonRequestActionBean
import com.valrovex.lonbonwebsocket.impl.BaseWebSocket
import com.valrovex.lonbonwebsocket.impl.WebSocketImpl
import io.github.oshai.kotlinlogging.KLogger
import io.github.oshai.kotlinlogging.KotlinLogging
import io.ktor.websocket.FrameType
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

object ChatHelperImpl : ChatHelperBase() {
    override val logger: KLogger = KotlinLogging.logger("ChatHelper")

    /**
     * onHospitalTopic is the only message callback given to the socket, so every incoming frame
     * passes through it.
     */
    override val webSocket: BaseWebSocket = WebSocketImpl.create(
        listOf(
            ::onHospitalTopic,
        )
    )


    override val eventFlow: SharedFlow<ChatEvent> get() = eventFlowImpl

    override val userToolFlow: SharedFlow<UserToolActionEvent> get() = userToolFlowImpl

    override fun getChatRecordList(): MutableList<ChatBean> {
        return chatRecordListImpl
    }

    /**
     * Connecting is emitted before any connection work, so observers see it ahead of later states.
     * listenerLinkState is set up before openWebSocket is called.
     */
    override suspend fun start(code: String, customHeaders: MutableMap<String, String>) {
        super.start(code, customHeaders)
        eventFlowImpl.emit(Connecting)
        this.code = code
        listenerLinkState()
        val webSocketParams =
            ChatHelperImpl.requestWsParams(code = code, customHeaders = customHeaders)
        webSocket.openWebSocket(params = webSocketParams)
    }


    /**
     * The text is sent under the action "human_message" with the current seq.
     */
    override suspend fun sendChatText(text: String) {
        send(
            WebSocketCommonRequestActionBean(
                action = "human_message",
                seq = seq,
                text = text
            )
        )
    }

    override suspend fun sendAction(action: String) {
        send(
            WebSocketCommonRequestActionBean(
                action = action,
                seq = seq
            )
        )
    }

    /**
     * The socket is closed before WsDisConnected is emitted. If job is null, the cancel call is
     * skipped.
     */
    override suspend fun stop() {
        webSocket.closeWebSocket()
        eventFlowImpl.emit(WsDisConnected)
        job?.cancel()
    }

    /**
     * Maps the outcome to a status code: true sends 200 and false sends 408.
     */
    override suspend fun commandReplay(success: Boolean) {
        commandReplay(code = if (success) 200 else 408)
    }

    /**
     * This function does not suspend, so it launches the send in scope and returns at once. b is
     * passed as the fourth Asr argument, and the message also carries fixed Tts, Ai echo and
     * default Flow settings.
     */
    override fun changeAsrAutoSendAction(b: Boolean) {
        scope.launch {
            send(
                WebSocketCommonRequestActionBean(
                    action = "config",
                    seq = seq,
                    asr = WebSocketCommonRequestActionBean.Asr(
                        null,
                        null,
                        null,
                        b,
                        false,
                        true,
                        true,
                    ),
                    tts = WebSocketCommonRequestActionBean.Tts(
                        null,
                        null,
                        null,
                        null,
                        null,
                        true,
                        true
                    ),
                    ai = WebSocketCommonRequestActionBean.Ai(
                        chat_echo = true,
                        end_echo = true,
                        reason_echo = true,
                    ),
                    flow = WebSocketCommonRequestActionBean.Flow()
                )
            )
        }
    }

    override suspend fun interrupt() {
        interruptChat()
    }

    /**
     * Frames other than TEXT and BINARY are ignored.
     */
    private suspend fun onHospitalTopic(message: WebSocket.Event.Message) {
        when (message.frame.frameType) {
            FrameType.TEXT -> dealTextMsg(message = message)
            FrameType.BINARY -> dealBinaryMsg(message = message)
            else -> {

            }
        }
    }

}
