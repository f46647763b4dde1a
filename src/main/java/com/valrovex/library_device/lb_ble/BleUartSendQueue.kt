/*
 * Queues outgoing UART frames with a scheduled send time and tracks their acknowledgements. add
 * and addOriginal enqueue, and a poller calls get to take the next due frame, which is pushed
 * about 2 s ahead as its resend time. handleReplyMsg matches replies by message number, marks
 * fragments acked or reschedules them, and calls the listener once every fragment of a message is
 * acked. cleanCacheMsgTimeout drops entries past their removal time, and every method locks the
 * list.
 */
package com.valrovex.library_device.lb_ble

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 蓝牙发送消息队列
 * @property sendMsgQueue ArrayList<SendMsgPacket>
 */
object BleUartSendQueue {

    private val sendMsgQueue = ArrayList<SendMsgPacket>()

    /**
     * 新消息添加到队列尾部
     * @param data ByteArray 发送的数据
     * @param listener BleSendListener? 回复监听器
     */
    fun add(data: ByteArray, listener: LbUpBleUart.BleSendListener?) {
        synchronized(sendMsgQueue) {
            val nextSendTime = BlePackageUtil.calculationSendTime(sendMsgQueue)
            SendMsgPacket()
            .apply {
                this.data = data
                this.sendTime = nextSendTime
                this.resendTimes = 0
                // Expires 10 s after now rounded down to 100 ms: at 12,345 ms the removal time is
                // 22,300, whether or not a reply came.
                this.removeTime = System.currentTimeMillis() / 100 * 100 + BleMsgConfig.MSG_CLEAN_TIME_OUT
                // Header bytes written by sendMsgPackage, read unsigned.
                this.msgNo = data[1].toUByte().toInt()
                this.packetTotal = data[2].toUByte().toInt()
                this.packetNo = data[3].toUByte().toInt()
                this.listener = listener

            }.also {
                sendMsgQueue.add(it)
            }
        }
    }
    /**
     * 固件工程模式，查询型号固件需要兼容原来的没有协议头的数据帧
     * @param data ByteArray 数据内容
     */
    fun addOriginal(data: ByteArray) {
        synchronized(sendMsgQueue) {
            val nextSendTime = BlePackageUtil.calculationSendTime(sendMsgQueue)
            SendMsgPacket()
            .apply {
                this.data = data
                this.sendTime = nextSendTime
                this.removeTime = System.currentTimeMillis() / 100 * 100 + BleMsgConfig.MSG_CLEAN_TIME_OUT
                // Original frames keep default number and packet fields and are dropped by get
                // after their single send.
                this.isOriginal = true
            }.also {
                sendMsgQueue.add(it)
                Log.e("TAG", "addOriginal: ${SimpleDateFormat("HH:mm:ss",).format(Date(nextSendTime))}", )
            }
        }
    }
    /**
     * 获取当前上次需要处理  更改发送数据状态和发送时间的待发送数据
     *
     * @return SendMsgPacket?
     */
    fun get(): SendMsgPacket? {
        synchronized(sendMsgQueue) {
            return try {
                var dataPacket: SendMsgPacket? = null
                val currentTime = System.currentTimeMillis()
                // One retry time, about 2 s out, shared by whichever frame is picked below.
                val nextSendTime=BlePackageUtil.calculationSendTime(sendMsgQueue, 2000)

                sendMsgQueue.iterator().apply {
                    kotlin.run {
                        while (hasNext()) {
                            next().also {
                                // Picks the first unsent frame, in queue order, whose time has
                                // passed, moves it to the retry time and counts the send, so the
                                // first send already makes resendTimes 1.
                                if ((it.sendTime < currentTime && !it.sendStatus)) {
                                    it.sendTime = nextSendTime
                                    it.resendTimes += 1
                                    // Reply frames and original frames are sent once and never
                                    // wait for an acknowledgement.
                                    if (it.data[0] == (-2).toByte() || it.isOriginal) {
                                        remove()
                                    }
                                    dataPacket = it
                                    return@run
                                }
                            }
                        }
                    }
                }
                dataPacket
            } catch (e: Exception) {
                return null
            }
        }
    }






    /**
     * 处理接受到的回复标记已发果
     * @param data ByteArray 回复数据
     */
    fun handleReplyMsg(data: ByteArray) {
        synchronized(sendMsgQueue) {
            try {

                // Reply layout is type, message number, status, payload length, payload; the first
                // queued frame with the same number byte is taken.
                val needFindMsgNo = data[1]


                val removeMsgIndex = sendMsgQueue.indexOfFirst {
                    it.data[1] == needFindMsgNo
                }


                if (removeMsgIndex == -1) {
                            return@synchronized
                        }

                        //回复错误，重发次数从0开始,重发大于3次后直接删除消息
                        if (data[2] != (0).toByte()) {
                            // Once resendTimes exceeds MSG_RESEND_TIMES, after four or more sends,
                            // this fragment and the later ones of its message are removed, each
                            // listener told status 5: packet 2 of 3 gives noFindCount 1, so the
                            // loop removes two entries at the same index, relying on later
                            // fragments sitting right after it.
                            if (sendMsgQueue[removeMsgIndex].resendTimes > BleMsgConfig.MSG_RESEND_TIMES) {
                                var noFindCount =
                                    sendMsgQueue[removeMsgIndex].packetTotal - sendMsgQueue[removeMsgIndex].packetNo
                                while (noFindCount-- >= 0) {
                                    sendMsgQueue.removeAt(removeMsgIndex).listener?.onCommandReply(
                                        data[0],
                                        5,
                                        byteArrayOf()
                                    )
                                }
                            } else {
                                // Otherwise the frame is rescheduled for now, so a following get
                                // resends it.
                                sendMsgQueue[removeMsgIndex].sendTime =
                                    BlePackageUtil.calculationSendTime(sendMsgQueue)
                            }

                        } else {
                            // Acked frames no longer block send slots and are never picked for
                            // sending.
                            sendMsgQueue[removeMsgIndex].sendStatus = true

                            val packet = sendMsgQueue[removeMsgIndex]

                            val mergePacketList = ArrayList<SendMsgPacket>()
                            val serialNumberList = ArrayList<Int>()
                            for (count in 0 until packet.packetTotal) {
                                // Same wrap-around numbering as the receive queue.
                                serialNumberList.add((packet.msgNo - (packet.packetNo - 1) + count).let { if (it > 255) it - 256 else it }
                                    .toUByte().toInt())
                            }

                            //找到需要合并的数据合并data

                            var replyDataBytes = byteArrayOf()
                            sendMsgQueue.iterator().apply {
                                while (hasNext()) {
                                    next().also {
                                        if (serialNumberList.contains(it.msgNo) && it.sendStatus) {
                                            // Payload is cut from this reply, so the listener gets
                                            // the data of the reply that completes the message.
                                            replyDataBytes = data.subArray(4, data[3].toUByte().toInt()+4)

                                            mergePacketList.add(it)
                                        }
                                    }
                                }
                            }

                            if (packet.packetTotal == mergePacketList.size) {
                                // Removes this fragment and the packetNo - 1 entries before it:
                                // packet 3 at index 5 removes indexes 5, 4, 3, relying on
                                // fragments being queued in order.
                                for (count in 0 until packet.packetNo) {
                                    sendMsgQueue.removeAt(removeMsgIndex - count)
                                }

                                // Only the completing fragment's listener is called.
                                packet.listener?.onCommandReply(data[0], data[2], replyDataBytes)
                            }
                        }
                    }  catch (e:Exception){
            }
        }
    }


    /**
     * 超时删除队列数据
     */
    fun cleanCacheMsgTimeout() {
        synchronized(sendMsgQueue) {
            // Removes expired entries one at a time, acked or not, rescanning from the start after
            // each removal.
            var removeMsgIndex = sendMsgQueue.indexOfFirst {
                it.removeTime < System.currentTimeMillis()

            }

            while (removeMsgIndex != -1) {
                sendMsgQueue.removeAt(removeMsgIndex)

                removeMsgIndex = sendMsgQueue.indexOfFirst {

                    it.removeTime < System.currentTimeMillis()
                }
            }
        }
    }

    /**
     * 清除全部数据
     */
    fun cleanAllMsg() {
        synchronized(sendMsgQueue) {
            sendMsgQueue.clear()
        }
    }

}
