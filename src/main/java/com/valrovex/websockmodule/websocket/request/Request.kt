/*
 * WebSocket request: an action name plus a RequestChild payload, with a retry count and a 10,000
 * ms timeout.
 */
package com.valrovex.websockmodule.websocket.request

class Request(var action: String? = null, var req: RequestChild? = null) {

    //请求重传的参数
    var reqCount = 1

    //请求超时时间(ms),默认10s
    var timeOut = 1000 * 10L

    private var reqId: String? = null
}
