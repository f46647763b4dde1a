/*
 * Runs one chat session over a websocket: JSON text frames are decoded by dealTextMsg and sent to
 * handlers that publish ChatBean items on receiverMsgFlow and status objects on eventFlowImpl,
 * while binary frames carry RTP audio to AudioPlayer. After init succeeds, ssrc and the RTP
 * payload type are set. Two flags, receiverText and receiverTts, make sure the voice-send step in
 * sendVoiceMsg runs only after both the streamed answer and its playback have finished. Microphone
 * chunks from AudioRecorder are pushed out one at a time under a mutex, and every request bean
 * sent through send uses the shared seq counter and then advances it.
 */
package com.valrovex.familyhelper.chat

import com.valrovex.familyhelper.entity.ChatBean
import com.valrovex.familyhelper.entity.CommandManager
import com.valrovex.familyhelper.entity.WebSocketCommand
import com.valrovex.familyhelper.recorder.AudioPlayer
import com.valrovex.familyhelper.recorder.AudioRecorder
import com.valrovex.familyhelper.rtp.RtpTools
import com.valrovex.lonbonwebsocket.WebSocket
import com.valrovex.lonbonwebsocket.WebSocketClient
import com.valrovex.lonbonwebsocket.WebSocketParams
import com.valrovex.lonbonwebsocket.bean.JsonTool
import com.valrovex.lonbonwebsocket.bean.WebSocketCommonRequestActionBean
import com.valrovex.lonbonwebsocket.bean.WebSocketReplyBean
import com.valrovex.lonbonwebsocket.bean.WebsocketCommandReplay
import com.valrovex.lonbonwebsocket.impl.BaseWebSocket
import io.github.oshai.kotlinlogging.KLogger
import io.ktor.websocket.Frame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

abstract class ChatHelperBase : ChatHelper {

    /**
     * Scope for the link-state collector and the per-chunk audio send coroutines; it uses the
     * Default dispatcher, so handlers launched from it can run on any pool thread.
     */
    protected val scope = CoroutineScope(Dispatchers.Default)

    override val receiverMsgFlow: SharedFlow<ChatBean> get() = receiverMsgFlowImpl

    /**
     * With no replay and 32 extra slots, emit suspends only when a subscriber falls 32 events
     * behind; if nothing is subscribed, an emitted event is dropped.
     */
    internal val eventFlowImpl: MutableSharedFlow<ChatEvent> =
        MutableSharedFlow(extraBufferCapacity = 32)

    protected val userToolFlowImpl: MutableSharedFlow<UserToolActionEvent> =
        MutableSharedFlow(extraBufferCapacity = 32)
    /**
     * Holds the link-state collector job so that listenerLinkState can cancel the previous
     * collector before it starts a new one.
     */
    protected var job: Job? = null
    /**
     * Makes sure only one ListenerLinkStateSender call runs at a time, so audio chunks are not
     * sent at the same time as each other.
     */
    private val audioSendMutex = Mutex()

    internal val commandManager get() = CommandManager

    /**
     * Collects the text of streamed AI chunks until a chunk arrives with eof true, which empties
     * it.
     */
    private val textResponse = StringBuffer()

    /**
     * Stays 0 until a successful init reply sets it from asr.ssrc.
     */
    protected var ssrc: UInt = 0u

    protected var code = ""

    /**
     * Sequence number for the next request bean; the request overload of send increments it after
     * each send.
     */
    internal var seq = 1

    internal val rtp = RtpTools()

    protected val chatRecordListImpl = arrayListOf<ChatBean>()

    private val receiverMsgFlowImpl = MutableSharedFlow<ChatBean>(extraBufferCapacity = 64)

    internal abstract val logger: KLogger
    protected abstract val webSocket: BaseWebSocket

    override suspend fun start(code: String, customHeaders: MutableMap<String, String>) {
        // Runs when local playback finishes. If the streamed text has already ended (receiverText
        // false), the voice step is started here; otherwise aiMsgEnd starts it when the final text
        // chunk arrives.
        AudioPlayer.playEndCallback = {
            logger.info { "playEnd receiverText = $receiverText, receiverTts = $receiverTts" }
            receiverTts = false
            if (!receiverText) {
                sendVoiceMsg()
            }
        }
    }

    protected suspend fun requestWsParams(code: String, customHeaders: Map<String, String>): WebSocketParams {
        // Runs the RequestWsParams invocation on the IO dispatcher so the coroutine that calls it
        // does not block its own thread.
        return withContext(Dispatchers.IO) {
            RequestWsParams(code, customHeaders)()
        }
    }

    protected suspend fun dealTextMsg(message: WebSocket.Event.Message) {
        // Any decoding or handling error is only printed, so the frame is skipped and the
        // connection is not affected.
        runCatching {
            // The raw frame text is logged before it is parsed, so frames that fail to parse still
            // appear in the log.
            val message = JsonTool.json.decodeFromString(
                WebSocketReplyBean.serializer(),
                message.frame.data.decodeToString().also { text ->
                    logger.info { "dealTextMsg $text" }
                }
            )
            // Only an "init" reply has a handler here; "auth" and unknown replies fall through
            // with no effect.
            when (message.reply) {
                "auth" -> {
                }

                "init" -> {
                    dealInitResult(message)
                }

                else -> {
                }
            }
            // The action is checked separately from the reply, so a single frame can trigger both
            // an init handler and an action handler.
            when (message.action) {
                "asr_online" -> dealArsOnline(message)
                "asr_offline" -> dealArsOffline(message)
                "asr_auto_end" -> {}
                "ai_complete" -> {
                    dealStreamResponse(message)
                }

                "ai_reason" -> dealAIReasonResponse(message)
                "ai_chat" -> dealStreamResponse(message)
                "tts_start" -> {
                    dealTtsStart(message)
                }

                "tts_stop" -> {
                    val chatBean = ChatBean(message.ssrc, 1, message.text ?: "", message.action, message.eof == true)
                    eventFlowImpl.emit(ChatMessage(chatBean))
                    receiverMsgFlowImpl.emit(chatBean)
                }

                "tts_end" -> dealTtsStop(message)
                "user_tool" -> {
                    dealCommand(message)
                }
                "flow_end" -> {
                    // Sends the end-of-flow marker with empty text to receivers only; nothing is
                    // emitted on eventFlowImpl.
                    receiverMsgFlowImpl.emit(ChatBean(message.ssrc, 1, "", message.action, message.eof == true))
                }
            }
        }.onFailure { throwable ->
            throwable.printStackTrace()
        }
    }

    protected fun listenerLinkState() {
        // Cancelling before relaunching stops repeated calls from leaving more than one collector
        // running.
        job?.cancel()
        job = scope.launch {
            webSocket.linkStateFlow.collect(ListenerLinkStateCollector(this@ChatHelperBase))
        }
        AudioRecorder.setCallback { byteData, _ ->
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                audioSendMutex.withLock { ListenerLinkStateSender(this@ChatHelperBase, byteData)() }
            }
        }
    }

    protected suspend fun dealBinaryMsg(message: WebSocket.Event.Message) {
        // The RTP header is removed and the decoded result is passed on to the player without
        // waiting for playback.
        AudioPlayer.setDataAsync(RtpTools.decodeRtp(message.frame.data))
    }

    protected suspend fun send(bean: WebsocketCommandReplay) {
        webSocket.send(Frame.Text(JsonTool.json.encodeToString(WebsocketCommandReplay.serializer(), bean).apply {
            logger.info { "send ${this@apply}" }
        }))
    }

    internal suspend fun send(bean: WebSocketCommonRequestActionBean) {
        webSocket.send(Frame.Text(JsonTool.json.encodeToString(WebSocketCommonRequestActionBean.serializer(), bean).apply {
            logger.info { "send ${this@apply}" }
        }))
        // Incremented only after webSocket.send returns; if send throws, the number is not used
        // up.
        seq++
    }

    internal suspend fun send(byteArray: ByteArray) {
        // Sent as one final frame; the data is not split into parts.
        webSocket.send(Frame.Binary(true, byteArray))
    }

    private suspend fun sendVoiceMsg() {
        logger.info { "sendVoiceMsg$ssrc" }
        // ssrc.toInt keeps the bits, so 4294967295u becomes -1 when passed to setRtpSsrc_WZ4Q5Ns.
        rtp.setRtpSsrc_WZ4Q5Ns(ssrc.toInt())
    }

    private fun startRecord(): Int {
        AudioRecorder.init()
        AudioRecorder.start()
        // Returns 0 when AudioRecorder has no audioRecord after init.
        return AudioRecorder.audioRecord?.audioSessionId ?: 0
    }

    protected suspend fun stopRecord() {
        AudioRecorder.stop()
    }

    private suspend fun dealAuthResult(message: WebSocketReplyBean) {
        // Any code other than 200 emits AuthFailed with that code and sends no init request.
        if (message.code != 200) {
            eventFlowImpl.emit(AuthFailed(message.code))
            return
        }
        eventFlowImpl.emit(AuthSuccess)
        send(
            WebSocketCommonRequestActionBean(
                action = "init",
                seq = seq,
                asr = WebSocketCommonRequestActionBean.Asr(
                    auto_send = false,
                    offline_echo = true,
                ),
                ai = WebSocketCommonRequestActionBean.Ai(
                    chat_echo = true,
                    end_echo = true,
                    reason_echo = true
                )
            )
        )
    }

    private suspend fun dealInitResult(message: WebSocketReplyBean) {
        if (message.code != 200) {
            eventFlowImpl.emit(InitFailed(message.code))
            return
        }
        eventFlowImpl.emit(InitSuccess)
        logger.info { "dealInitResult $message" }
        with(message) {
            // If the reply has no asr block, ssrc and the payload type both fall back to 0.
            this@ChatHelperBase.ssrc = this.asr?.ssrc ?: 0u
            rtp.setRtpPt(this.asr?.pt ?: 0)
            // This starts playback and sets receiverTts before sendVoiceMsg, just as a tts_start
            // frame would.
            dealTtsStart(this)
            sendVoiceMsg()
        }
    }

    private suspend fun dealStreamResponse(message: WebSocketReplyBean) {
        val chatBean = ChatBean(message.ssrc, 1, message.text ?: "", message.action, message.eof == true)
        eventFlowImpl.emit(ChatMessage(chatBean))
        receiverMsgFlowImpl.emit(chatBean)
        // A missing eof counts as not finished, so the text keeps building up until a chunk with
        // eof true arrives.
        if (message.eof != true) {
            receiverText = true
            textResponse.append(message.text)
        } else {
            receiverText = false
            textResponse.setLength(0)
            aiMsgEnd()
        }
    }

    internal suspend fun aiMsgEnd() {
        logger.info { "aiMsgEnd receiverText = $receiverText, receiverTts = $receiverTts" }
        // For example, when the final text arrives while TTS is still playing, this returns; the
        // play-end callback then calls sendVoiceMsg once receiverTts is cleared.
        if (receiverTts) {
            return
        }
        sendVoiceMsg()
    }

    private suspend fun dealAIReasonResponse(message: WebSocketReplyBean) {
        // Reasoning chunks show message.content, while the buffer and the end-of-stream handling
        // work as in dealStreamResponse.
        val chatBean = ChatBean(message.ssrc, 1, message.content ?: "", message.action, message.eof == true)
        eventFlowImpl.emit(ChatMessage(chatBean))
        receiverMsgFlowImpl.emit(chatBean)
        if (message.eof != true) {
            receiverText = true
            textResponse.append(message.text)
        } else {
            receiverText = false
            textResponse.setLength(0)
            aiMsgEnd()
        }
    }

    /**
     * receiverText is true while AI text chunks are still streaming, and receiverTts is true from
     * the start of TTS until the player reports that playback has ended.
     */
    internal var receiverText: Boolean = false
    internal var receiverTts: Boolean = false

    private suspend fun dealTtsStart(message: WebSocketReplyBean) {
        eventFlowImpl.emit(TTSStatus(message.action))
        AudioPlayer.play()
        receiverTts = true
    }

    private suspend fun dealTtsStop(message: WebSocketReplyBean) {
        // Only reports the status; receiverTts stays true until the play-end callback clears it.
        eventFlowImpl.emit(TTSStatus(message.action))
    }

    private suspend fun dealArsOnline(message: WebSocketReplyBean) {
        // Partial recognition results are always marked as not final, while dealArsOffline marks
        // its result as final.
        val chatBean = ChatBean(message.ssrc, 0, message.text ?: "", message.action, false)
        receiverMsgFlowImpl.emit(chatBean)
        eventFlowImpl.emit(ChatMessage(chatBean))
    }

    private suspend fun dealArsOffline(message: WebSocketReplyBean) {
        val chatBean = ChatBean(message.ssrc, 0, message.text ?: "", message.action, true)
        receiverMsgFlowImpl.emit(chatBean)
        eventFlowImpl.emit(ChatMessage(chatBean))
    }

    private suspend fun dealCommand(message: WebSocketReplyBean) {
        logger.info { "dealCommand $message" }
        // Tool calls without a name are ignored and nothing is stored; args, when present, are
        // stored along with the name and seq so commandReplay can answer them later.
        val name = message.name ?: return
        val target = message.args?.get("target") ?: ""
        message.args?.also {
            commandManager.setCommand(it, name, message.seq)
        }
        logger.info { "dealCommand target = $target" }
        // Targets in CMD_LIST are passed on as ChatCommand events. Any other target, or a missing
        // target (which becomes ""), is reported on userToolFlowImpl and answered straight away
        // with code 404.
        if (WebSocketCommand.CMD_LIST.contains(target)) {
            logger.info { "dealCommand command = $message" }
            eventFlowImpl.emit(ChatCommand(message.args!!))
        } else {
            userToolFlowImpl.emit(UserToolActionEvent(message.name ?: ""))
            commandReplay(404)
        }
    }

    protected suspend fun commandReplay(code: Int) {
        // If no command is stored, nothing is sent; otherwise the reply uses the stored key and
        // seq, and clean runs only after the send has finished.
        commandManager.getCommand()?.also {
            send(
                WebsocketCommandReplay(
                    code = code,
                    msg = "app already jump to page,remind user go to setting by self",
                    key = it.key,
                    reply = "user_tool",
                    seq = it.seq
                )
            )
            commandManager.clean()
        }
    }

    /**
     * Uses the current seq, and send increments it afterwards like any other request.
     */
    protected suspend fun interruptChat() {
        send(
            WebSocketCommonRequestActionBean(
                action = "interrupt",
                seq = seq
            )
        )
    }

}
