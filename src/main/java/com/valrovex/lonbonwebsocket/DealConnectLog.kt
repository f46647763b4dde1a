package com.valrovex.lonbonwebsocket

/**
 * Constant log message for the dealConnect step, with no runtime data.
 */
internal object DealConnectLog : () -> Any {
    override fun invoke(): Any {
        return "dealConnect: dealConnect"
    }
}
