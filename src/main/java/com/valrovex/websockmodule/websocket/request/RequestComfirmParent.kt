/*
 * Same shape as Request, but the payload is a RequestConfirm used for confirming an alarm.
 */
package com.valrovex.websockmodule.websocket.request

class RequestComfirmParent(var action: String? = null, var req: RequestConfirm? = null){

    //请求重传的参数
    var reqCount = 1

    //请求超时时间(ms),默认10s
    var timeOut = 1000 * 10L

    private var reqId: String? = null
}
