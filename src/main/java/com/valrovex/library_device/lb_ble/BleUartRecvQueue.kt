/*
 * Collects incoming UART fragments. On each arrival it pulls every queued fragment of the same
 * message by message number, joins their payloads in packet order and hands the result to the
 * listener once all parts are in. Each fragment is answered with a reply frame whose status byte
 * is 0 when accepted or still waiting and 1 when the listener rejects. add and cleanAllMsg lock
 * the queue, and mergePacket relies on add's lock.
 */
package com.valrovex.library_device.lb_ble

/**
 * 蓝牙接收消息队列
 * @property recvMsgQueue ArrayList<RecvMsgPacket> 当前接收数据的队列
 */
object BleUartRecvQueue {

    private val recvMsgQueue = ArrayList<RecvMsgPacket>()


    /**
     * 添加到待接收消息队列，并立即校验所有消息队列，返回处理完成的消息回调
     * @param data ByteArray 接收到的数据包
     * @param msgType Byte 数据包类型
     * @param msgNo Int 消息编号
     * @param packetTotal Int 总包数量
     * @param packetNo Int 当前包数量
     */
    fun add(
        data: ByteArray,
        msgType: Byte,
        msgNo: Int,
        packetTotal: Int,
        packetNo: Int,
        listener: LbUpBleUart.BleListener?
    ) {
        synchronized(recvMsgQueue) {
            RecvMsgPacket()
                .apply {
                    this.data = data
                    this.packetNo = packetNo
                    this.packetTotal = packetTotal
                    this.msgNo = msgNo
                    this.msgType = msgType
                }.also {
                    recvMsgQueue.add(it)
                    mergePacket(it,listener)
                }
        }
    }

    /**
     * 校验并合并相同MsgNo的消息
     * @param packet RecvMsgPacket 当前接收消息
     */
    fun mergePacket(packet:RecvMsgPacket,listener: LbUpBleUart.BleListener?){
        val mergePacketList=ArrayList<RecvMsgPacket>()
        val serialNumberList=ArrayList<Int>()
        for (count in 0 until packet.packetTotal){
            // Message numbers of all fragments, derived from this fragment's index: msgNo 1 as
            // packet 3 of 3 gives 1-2 = -1, which toUByte turns into 255, so the list is 255, 0,
            // 1.
            serialNumberList.add((packet.msgNo-(packet.packetNo-1)+count).let { if (it>255) it-256 else it }.toUByte().toInt())
        }
        // Removes the matching fragments, including the one just added, so they leave the queue
        // while being merged.
        recvMsgQueue.iterator().apply {
            while (hasNext()){
                next().also {
                    if(serialNumberList.contains(it.msgNo)){
                        mergePacketList.add(it)
                        remove()
                    }
                }
            }
        }

        // Payload order follows packet index, not arrival order; the type comes from the last
        // fragment.
        mergePacketList.sortBy {
            it.packetNo
        }
        var mergePacketData = byteArrayOf()
        val bleMsgType = mergePacketList.let {
            var type: Byte = 0
            it.forEach {
                mergePacketData = mergePacketData.append(it.data)
                type = it.msgType
            }
            type
        }

        //全部接收，直接回复
        var result = if (packet.packetTotal == mergePacketList.size) {
            // A missing listener counts as success.
            listener?.onDataReplay(bleMsgType,mergePacketData)?:true
        } else {
            //未完整接收，先不回复，继续接收数据
            recvMsgQueue.addAll(mergePacketList)
            true
        }
        val replyData = byteArrayOf()
            .append(packet.msgType)
            .append(packet.msgNo.toByte())
            .let {
                if (result){
                    return@let it.append(0).append(0)
                }else{
                    //处理失败，将原始数据退回队列
                    val array=it.append(1).append(0)
                    // Fragments go back for a later retry, minus the current one, which the sender
                    // resends after seeing the error status.
                    recvMsgQueue.addAll(mergePacketList)
                    recvMsgQueue.remove(packet)
                    return@let array
                }
            }
        // Type -2 marks a reply frame; the send queue drops such frames after one send.
        LbUpBleUart.sendMsg(replyData, (-2).toByte(),null)
    }

    /**
     * 清空全部队列
     */
    fun cleanAllMsg() {
        synchronized(recvMsgQueue) {
            recvMsgQueue.clear()
        }
    }




}
