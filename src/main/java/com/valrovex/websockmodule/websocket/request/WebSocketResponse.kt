package com.valrovex.websockmodule.websocket.request

/**
 * A frame the server sends: msgType says what it is, status whether it succeeded, and body
 * carries a push's own JSON as a string, which XkApp hands on to the message dispatch.
 */
class WebSocketResponse(var msgType: String? = null, var status: String? = null, var body: String? = null)
