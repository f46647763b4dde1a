package com.valrovex.lonbonwebsocket

/**
 * Constant log message for readyToConnect, returned unchanged on every invoke.
 */
internal object ReadyToConnectLog : () -> Any {
    override fun invoke(): Any {
        return "readyToConnect"
    }
}
