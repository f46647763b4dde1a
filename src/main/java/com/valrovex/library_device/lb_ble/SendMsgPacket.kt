/*
 * Mutable record for one outgoing BLE packet or fragment: its message and fragment numbers,
 * payload, send and removal timestamps, resend count, and the listener for its receipt.
 */
package com.valrovex.library_device.lb_ble

class SendMsgPacket {
    // 消息编码 一一对应
    var msgNo: Int = 0
    // 包序号(对于分包而言)
    var packetNo: Int = 0
    // 分包的总数量
    var packetTotal: Int = 0
    // 消息状态标记
    var sendStatus: Boolean = false
    // 发送消息时间戳（超时重发）
    var sendTime: Long = -1
    // 移除消息时间戳（不重发且超时移除）
    var removeTime: Long = -1
    var isOriginal: Boolean = false
    // 当前包发送后的回执接口
    var listener: LbUpBleUart.BleSendListener? = null
    var data: ByteArray = ByteArray(0)
    // 重发次数(至少发送一次)
    var resendTimes: Int = 1
}
