/*
 * Mutable holder for one received packet's type, numbering and payload.
 */
package com.valrovex.library_device.lb_ble

class RecvMsgPacket {
    var msgType: Byte = 0
    var msgNo = 0
    var packetTotal = 0
    var packetNo = 0
    var data: ByteArray = byteArrayOf()
}
