/*
 * Keeps one Ktor WebSocket connection and exposes its parameters, link state and incoming frames
 * as flows. The public connect and disconnect methods wrap each request with a CompletableDeferred
 * and push it into a request flow. A single coroutine, started from init, handles those requests
 * one at a time. The private connect builds the client, opens ws or wss, marks the link CONNECTED
 * and forwards frames until the session ends. On any ending, it emits DISCONNECTED and, if
 * autoReConnect is true, schedules a delayed retry whose wait grows with mReCount.
 */
package com.valrovex.lonbonwebsocket

import com.valrovex.lonbonwebsocket.bean.WebSocketReplyBean
import io.github.oshai.kotlinlogging.KotlinLogging
import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.wss
import io.ktor.client.plugins.websocket.ws
import io.ktor.http.HttpMethod
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class WebSocketClient() : Ws {

    companion object {
        val logger = KotlinLogging.logger("WebSocketClient")
        /**
         * Starting value, with state EMPTY; linkStateFlow keeps it until the first attempt emits
         * CONNECTED or DISCONNECTED.
         */
        val LINK_INIT = Link(WebSocket.State.EMPTY)
    }

     /**
      * Assigned inside the ws/wss block once the handshake succeeds; send reads it under
      * mAsyncMutex.
      */
     var mAsyncSession: DefaultClientWebSocketSession? = null
     private var mAsyncClient: HttpClient? = null
    /**
     * Counts attempts since the last success: dealReconnect adds one, while onConnect and
     * dealConnect reset it to 0.
     */
    var mReCount = 0

    private var mReconnectJob: Job? = null
    /**
     * SupervisorJob keeps a failing child, such as a reconnect job, from cancelling the request
     * collector.
     */
    private val connectScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * One request can wait in the buffer while the collector is busy; a further emit suspends the
     * caller.
     */
    private val mRequestFlow = MutableSharedFlow<Request>(extraBufferCapacity = 1)

    private val mWebSocketParamsFlow =
        MutableStateFlow<WebSocketParams?>(null)
    override val webSokcetParamsFlow = mWebSocketParamsFlow.asStateFlow()

    /**
     * StateFlow drops a value equal to the current one, so emitting an identical Link twice
     * notifies collectors once.
     */
    internal val mLinkStateFlow = MutableStateFlow(LINK_INIT)
    override val linkStateFlow = mLinkStateFlow.asStateFlow()

    /**
     * With no buffer, emit suspends until every subscriber takes the frame, so a slow collector
     * stalls the reading loop.
     */
    internal val mMessageFlow = MutableSharedFlow<WebSocket.Event.Message>()
    override val messageFlow = mMessageFlow.asSharedFlow()

    init {
        start()
    }

    internal val mAsyncMutex: Mutex = Mutex()


    private fun start() {
        connectScope.launch {
            // Requests run in order, and onConnect suspends for the whole session, so a later
            // request waits until that session ends.
            mRequestFlow
                .distinctUntilChanged()
                .collect { request ->
                    when (request) {
                        is Connect -> {
                            onConnect(request.params)
                            // Completed only after onConnect returns, so a caller of connect
                            // resumes when the session closes or fails to open.
                            request.ack.complete(Unit)
                        }
                        is Disconnect -> {
                            onDisconnect()
                            request.ack.complete(Unit)
                        }
                    }
                }
        }
    }


    suspend fun onConnect(
        params: WebSocketParams,
    ) {
        logger.info { "onConnect" }
        mReCount = 0
        // Published before connecting, so observers see the params even if opening fails.
        mWebSocketParamsFlow.emit(params)
        connect(params.config)

    }

    override suspend fun disconnect() {
        logger.info { "disconnect start" }
        // Closing first ends the incoming loop of a running onConnect, which frees the collector
        // to handle the Disconnect below. Without it, ack.await would wait for the server to
        // close.
        mAsyncSession?.close()
        val ack = CompletableDeferred<Unit>()
        mRequestFlow.emit(Disconnect(ack))
        ack.await()
        logger.info { "disconnect end" }
    }

    override suspend fun connect(params: WebSocketParams) {
        logger.info { "connect start" }
        val ack = CompletableDeferred<Unit>()
        mRequestFlow.emit(Connect(params, ack))
        ack.await()
        logger.info { "connect end" }
    }

    override suspend fun send(content: Frame): Boolean {

        // The client and session are read in separate lock sections; if either is null, send
        // returns false without throwing.
        val client = mAsyncMutex.withLock { mAsyncClient }
        val session = mAsyncMutex.withLock { mAsyncSession }
        if (client == null || session == null) {
            logger.info { "send skipped: client=$client session=$session content=$content" }
            return false
        }
        // An exception from session.send is logged and turned into false.
        return runCatching {
            session.send(content)
            true
        }
            .getOrElse {
                logger.info { "send failed: $it content=$content" }
                false
            }


    }

    /**
     * Closes without the mutex and without emitting a state. Once the ws block returns, connect's
     * end handling sets the link to DISCONNECTED and may schedule a retry.
     */
    override suspend fun readyToDisConnect() {
        //主动关闭 客户端
        mAsyncClient?.close()
        mAsyncSession?.close()
        logger.info { "readyToDisConnect" }
    }

    private suspend fun connect(config: WebSocket.Config) {
        logger.info { "connect config=$config" }
        // createClient yields a Result; a failure skips straight to the outer onFailure.
        config.createClient().onSuccess {
            // Wraps the stored client and the whole session, so a failed handshake or a read error
            // reaches onFailure below.
            runCatching {
                mAsyncMutex.withLock {
                    //保存client
                    mAsyncClient = it

                }
                //根据scheme去，对应开启wss或者ws
                when (config.scheme) {
                    "ws" -> it.ws(
                        method = HttpMethod.Get,
                        host = config.serverHost,
                        port = config.serverPort,
                        path = config.serverPath,
                        request = WsHeaderSetter(config),
                        block = {
                            mAsyncSession = this
                            dealConnect()
                            for (frame in incoming) {
                                // Each frame is wrapped as a Message and emitted, then the next
                                // frame is read.
                                mMessageFlow.emit(WebSocket.Event.Message(frame))
                            }
                        }
                    )
                    "wss" -> it.wss(
                        method = HttpMethod.Get,
                        host = config.serverHost,
                        port = config.serverPort,
                        path = config.serverPath,
                        request = WssHeaderSetter(config),
                        block = {
                            mAsyncSession = this
                            dealConnect()
                            for (frame in incoming) {
                                mMessageFlow.emit(WebSocket.Event.Message(frame))
                            }
                        }
                    )
                    else -> Unit
                }


            }

                .onSuccess {
                    // Runs after the session closes normally, and also at once for an unrecognised
                    // scheme, where nothing is opened.
                    dealReconnect(config)
                    dealRealDisConnect(config)
                    logger.info { "connect finished: $it" }

                }
                .onFailure {
                    logger.info { "connect failed: $it" }
                    it.printStackTrace()

                    dealReconnect(config)
                    dealRealDisConnect(config)
                }

        }.onFailure {
            logger.info { "create client failed: $it" }
            dealRealDisConnect(config)
            dealReconnect(config)

        }


    }


    /**
     * Returns without scheduling when autoReConnect is null or false, but only after bumping the
     * count and cancelling any pending retry.
     */
    private fun dealReconnect(config: WebSocket.Config) {
        mReCount++
        logger.info{"dealReconect " + mReCount}
        mReconnectJob?.let {

            if (it.isActive) it.cancel()
            mReconnectJob = null
        }

        if (config.autoReConnect != true) return
        // The wait grows linearly with no cap: a dropped session waits 5 s (count 1), and later
        // failed attempts wait 10 s and then 15 s.
        mReconnectJob = connectScope.launch() {
            //自动重连，隔一段时间尝试新的重连
            // 避免一次性重连
            delay(5000L * mReCount)
            logger.info { "reconnect $mReCount" }
            // Skips the attempt if the link became CONNECTED during the delay.
            if(mLinkStateFlow.value.state != WebSocket.State.CONNECTED){
                // Calls the private connect directly, bypassing the request flow, so params are
                // not re-emitted and mReCount is not reset.
                connect(config)
            }
        }
    }

    /**
     * Used by the user-initiated disconnect. runBlocking blocks the calling thread until the mutex
     * is taken and both closes finish.
     */
    private  fun dealDisConnect() {
        logger.info{"dealDisconnected: dealDisConnect" + mAsyncMutex.isLocked}
        //避免回调后，还能发包，造成奇怪问题，所以要里面做控制
        runBlocking {
            mAsyncMutex.withLock{
                mAsyncSession?.close()
            mAsyncClient?.close()
            logger.info{"dealDisConnect closed"}
            mLinkStateFlow.emit(Link(WebSocket.State.DISCONNECTED))
            logger.info{"dealDisConnect done"}
            }
        }

    }
    /**
     * Same teardown as dealDisConnect, except the emitted Link carries config.autoReConnect in
     * autoDisconnect, so observers can tell whether a retry may follow.
     */
    private fun dealRealDisConnect(config: WebSocket.Config) {
        logger.info{"dealDisconnected: dealDisConnect" + mAsyncMutex.isLocked}
        //避免回调后，还能发包，造成奇怪问题，所以要里面做控制
        runBlocking {
            mAsyncMutex.withLock{
                mAsyncSession?.close()
                mAsyncClient?.close()
                mLinkStateFlow.emit(Link(WebSocket.State.DISCONNECTED, autoDisconnect = config.autoReConnect))
            }
        }

    }

    /**
     * Called inside the ws/wss block after the handshake. Resetting the count makes the next drop
     * retry after 5 s.
     */
    fun dealConnect() {
        logger.info{"dealConnect"}
        mReCount = 0
        runBlocking {
            mAsyncMutex.withLock{
                mLinkStateFlow.emit(Link(WebSocket.State.CONNECTED))
            }
        }
    }

    /**
     * Cancels any pending retry before closing, so a scheduled connect cannot reopen the link
     * after the user disconnects.
     */
    suspend fun onDisconnect(){
        logger.info{"onDisconnect"}
        mReconnectJob?.cancel()
        mReconnectJob = null
        dealDisConnect()
        mWebSocketParamsFlow.emit(null)
    }

    sealed class Request
    data class Connect(
        val params: WebSocketParams,
        val ack: CompletableDeferred<Unit>
    ) : Request()

    data class Disconnect(val ack: CompletableDeferred<Unit>) : Request()

    /**
     * Data class equality covers all three fields, so DISCONNECTED with autoDisconnect true and
     * with null are distinct StateFlow values.
     */
    data class Link(
        val state: WebSocket.State, val data: WebSocketReplyBean? = null,
        val autoDisconnect: Boolean? = null
    )




}
