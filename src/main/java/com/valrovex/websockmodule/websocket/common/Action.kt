package com.valrovex.websockmodule.websocket.common

/**
 * WebSocket事件类型
 */
object Action {
    //注册
    const val ACTION_REGISTER = "register"

    //心跳
    const val ACTION_KEEPALIVE = "keepAlive"

    //确认收到报警
    const val ACTION_CONFIRM = "appConfirm"
}
