package com.valrovex.lonbonwebsocket

/**
 * Constant log message for onDisconnect; the returned text keeps a trailing space.
 */
internal object OnDisconnectLog : () -> Any {
    override fun invoke(): Any {
        return "onDisconnect "
    }
}
