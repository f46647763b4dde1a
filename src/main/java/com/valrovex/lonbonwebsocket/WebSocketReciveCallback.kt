/*
 * Callback for received JSON messages, reconnect requests and being handed a coroutine scope.
 */
package com.valrovex.lonbonwebsocket

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

interface WebSocketReciveCallback {
    fun receivedWebSocketMessage(json: JSONObject)
    fun reconnect()
    fun coroutineScopeOket (coroutineScope: CoroutineScope)
}
