/*
 * Relays server messages from a WebSocketClient to a fixed list of suspend callbacks.
 * openWebSocket stops any running listener, prepares the client for disconnection, waits 500 ms,
 * starts one collector job on messageFlow, and only then connects. closeWebSocket cancels that job
 * before disconnecting. Messages are dropped while the params flow holds null.
 */
package com.valrovex.lonbonwebsocket.impl

import com.valrovex.lonbonwebsocket.WebSocket
import com.valrovex.lonbonwebsocket.WebSocketClient
import com.valrovex.lonbonwebsocket.WebSocketParams
import io.github.oshai.kotlinlogging.KotlinLogging
import io.ktor.websocket.Frame
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WebSocketImpl(
    private val callbacks: List<suspend (WebSocket.Event.Message) -> Unit>
) : BaseWebSocket {
    companion object {
        fun create(callbacks: List<suspend (WebSocket.Event.Message) -> Unit>): BaseWebSocket {
            return WebSocketImpl(callbacks)
        }
    }

    private val logger = KotlinLogging.logger("WebSocketImpl")
    /**
     * Jobs run on the IO dispatcher, and the handler logs any uncaught throwable from a launched
     * job instead of letting it propagate.
     */
    private val scope = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
        logger.info { "throwable$throwable" }
    })
    /**
     * These getters read webSocket on each access, so declaring the field below them works.
     */
    override val webSocketParamsFlow get() = webSocket.webSokcetParamsFlow
    override val linkStateFlow get() = webSocket.linkStateFlow
    private val webSocket = WebSocketClient()
    private var mWsListenJob: Job? = null

    // 开始侦听服务端消息，已在侦听时不重复启动
    private suspend fun startWebSocketListen() {
        if (mWsListenJob != null && mWsListenJob!!.isActive) return
        mWsListenJob = scope.launch {
            webSocket.messageFlow.collect {
                try {
                    onWebSocketListen(it)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // Any other exception from a callback is logged, and collection continues with
                    // the next message.
                    logger.info { "throwable$e" }
                }
            }
        }
    }

    //停止侦听服务端消息
    private fun stopWebSocketListen() {
        if (mWsListenJob != null) {
            if (mWsListenJob!!.isActive) {
                mWsListenJob!!.cancel()
            }
            // Clearing the reference lets the next startWebSocketListen launch a fresh job.
            mWsListenJob = null
        }
    }

    /**
     * 打开WebSocket
     */
    override suspend fun openWebSocket(params: WebSocketParams) {
        logger.debug { "openWebSocket $params" }
        beforeConnectWebSocket()
        delay(500)
        startWebSocketListen()
        webSocket.connect(params)
    }

    /**
     * 关闭WebSocket
     */
    override suspend fun closeWebSocket() {
        logger.debug { "closeWebSocket" }
        stopWebSocketListen()
        webSocket.disconnect()
    }

    override suspend fun beforeConnectWebSocket() {
        stopWebSocketListen()
        webSocket.readyToDisConnect()
    }

    override suspend fun send(content: Frame): Boolean {
        return webSocket.send(content)
    }

    private suspend fun onWebSocketListen(messageInfo: WebSocket.Event.Message) {
        logger.debug { "onWebSocketListen: message = $messageInfo" }
        // If no params are set, the message is dropped without reaching any callback.
        if (webSocketParamsFlow.value == null) {
            logger.debug { " params == null: "  }
            return
        }
        // Callbacks run one after another in list order, so a slow callback delays the rest and
        // the next message.
        callbacks.forEach {
            it.invoke(messageInfo)
        }
    }
}
