/*
 * Shared constants for the BLE UART message layer: the client resend limit and first resend delay,
 * the delay the send queue adds to each packet's removal time, and Int connection state codes 0 to
 * 4.
 */
package com.valrovex.library_device.lb_ble

class BleMsgConfig {

    companion object{

        /**
         * 客户端 最大数据重发次数（第一次发送不算）
         */
        const val MSG_RESEND_TIMES = 3
        /**
         * 客户端 第一次数据重发超时时间时间
         */
        const val MSG_RESEND_TIME_OUT = 2000L


        /**
         * 服务端 清理客户端数据超时时间 = 第一次接收到客户端数据后启动清除的时间
         */
        const val MSG_CLEAN_TIME_OUT = 10*1000

        /**
         * 连接状态
         */
        const val CONNECT_STATE_DEFAULT = 0
        const val CONNECT_STATE_CONNECTED = 1
        const val CONNECT_STATE_UART_READY = 2
        const val CONNECT_STATE_DISCONNECTED = 3
        const val CONNECT_STATE_END = 4

    }
}
