package com.valrovex.lonbonwebsocket

/**
 * Constant log message for the onConnect step, with no runtime data included.
 */
internal object OnConnectLog : () -> Any {
    override fun invoke(): Any {
        return "onConnect 1"
    }
}
