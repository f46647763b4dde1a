package com.valrovex.lbdevtool.util

import com.valrovex.library_device.lb_ble.BlePackageUtil
import com.valrovex.library_device.lb_ble.BleUartRecvQueue
import com.valrovex.library_device.lb_ble.BleUartSendQueue
import com.valrovex.library_device.lb_ble.LbUpBleUart
import com.valrovex.library_device.lb_ble.SendMsgPacket
import com.valrovex.library_device.lb_ble.subArray
import com.valrovex.library_device.lb_ble.toByteArraySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BleMsg {

    /**
     * 蓝牙消息分发
     * Splits outgoing data into framed packets for the send queue, and routes each reply frame
     * ("@+head=" + hex + ";") to the send queue (acks, type -2) or the receive queue.
     */
    object BleMsgDispatch {
        private const val ACK_TYPE: Byte = -2

        // Each packet has a 5-byte header; the frame adds the head, ";" and two hex chars a byte.
        private const val PACKET_HEADER_SIZE = 5
        private const val ATT_HEADER_SIZE = 3

        private var listener: LbUpBleUart.BleListener? = null
        private var reqMsgHead = ""
        private var resMsgHead = ""
        private var packetSize = 20
        private var cleanJob: Job? = null

        fun initListener(bleListener: LbUpBleUart.BleListener?) {
            listener = bleListener
        }

        fun initMsgHead(reqHead: String, resHead: String) {
            reqMsgHead = reqHead
            resMsgHead = resHead
        }

        fun changePacketSize(mtu: Int) {
            packetSize = ((mtu - ATT_HEADER_SIZE - reqMsgHead.length - 1) / 2 - PACKET_HEADER_SIZE)
                .coerceIn(1, 255)
        }

        fun assemblePkg(data: ByteArray, sendMsgType: Byte, sendListener: LbUpBleUart.BleSendListener?) {
            val total = maxOf(1, (data.size + packetSize - 1) / packetSize)
            for (i in 0 until total) {
                val part = data.subArray(i * packetSize, minOf(data.size, (i + 1) * packetSize))
                BleUartSendQueue.add(BlePackageUtil.sendMsgPackage(part, i + 1, total, sendMsgType), sendListener)
            }
        }

        fun getMessage(): SendMsgPacket? = BleUartSendQueue.get()

        /**
         * Anything that is not a whole framed packet after the reply head is handed on untouched
         * as original data.
         */
        fun handleResponse(value: ByteArray) {
            val text = String(value, Charsets.UTF_8)
            val packet = if (resMsgHead.isNotEmpty() && text.startsWith(resMsgHead)) {
                text.removePrefix(resMsgHead).substringBefore(';').toByteArraySpec()
            } else null
            if (packet == null || packet.size < PACKET_HEADER_SIZE
                || packet.size < PACKET_HEADER_SIZE + (packet[4].toInt() and 0xFF)
            ) {
                listener?.onOriginalDataReply(value)
                return
            }
            val length = packet[4].toInt() and 0xFF
            val payload = packet.subArray(PACKET_HEADER_SIZE, PACKET_HEADER_SIZE + length)
            if (packet[0] == ACK_TYPE) {
                BleUartSendQueue.handleReplyMsg(payload)
            } else {
                BleUartRecvQueue.add(
                    payload, packet[0], packet[1].toInt() and 0xFF,
                    packet[2].toInt() and 0xFF, packet[3].toInt() and 0xFF, listener
                )
            }
        }

        /**
         * Drops timed-out packets once a second until stop().
         */
        fun startCleanMsgTask() {
            cleanJob?.cancel()
            cleanJob = MainScope().launch(Dispatchers.IO) {
                while (isActive) {
                    delay(1000)
                    BleUartSendQueue.cleanCacheMsgTimeout()
                }
            }
        }

        fun cleanMsgQueue() {
            BleUartSendQueue.cleanAllMsg()
            BleUartRecvQueue.cleanAllMsg()
        }

        fun stop() {
            cleanJob?.cancel()
            cleanJob = null
            cleanMsgQueue()
        }
    }
}
