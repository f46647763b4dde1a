/*
 * Consumes connect and disconnect requests one at a time in the order the flow emits them. It runs
 * the client's onConnect or onDisconnect for each, then completes the request's ack with Unit or
 * with the thrown error, so a caller awaiting that ack learns the outcome.
 */
package com.valrovex.lonbonwebsocket

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class StartCollector constructor(private val client: WebSocketClient) : FlowCollector<WebSocketClient.Request> {
    override suspend fun emit(request: WebSocketClient.Request) {
        WebSocketClient.logger.info(RequestCollectLog(request))
        when (request) {
            is WebSocketClient.Connect -> {
                try {
                    WebSocketClient.logger.info { "Connect Success ${client.mAsyncSession?.isActive}" }
                    client.onConnect(request.params)
                } catch (e: Throwable) {
                    WebSocketClient.logger.info(e) { "Connect Throwable" }
                    request.ack.completeExceptionally(e)
                    // Returning here keeps the success path below from completing the ack a second
                    // time.
                    return
                }
                try {
                    request.ack.complete(Unit)
                } catch (e: Throwable) {
                    WebSocketClient.logger.info(e) { "Connect Throwable" }
                    request.ack.completeExceptionally(e)
                }
            }
            is WebSocketClient.Disconnect -> {
                try {
                    client.onDisconnect()
                    // The ack is completed only after onDisconnect returns without throwing.
                    request.ack.complete(Unit)
                    WebSocketClient.logger.info { "Disconnect Success" }
                } catch (e: Throwable) {
                    WebSocketClient.logger.info(e) { "Disconnect Throwable" }
                    request.ack.completeExceptionally(e)
                }
            }
        }
    }
}
