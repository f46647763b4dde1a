/*
 * Builds outgoing UART frames and picks send times for the send queue, moving a time forward one
 * millisecond at a time until no unsent queued packet holds it.
 */
package com.valrovex.library_device.lb_ble

object BlePackageUtil {

    private var currentMsgNo = 1.toByte()

    /**
     * Frame layout is type, message number, total packets, this packet's index, payload length,
     * then payload; a 3-byte payload sent as packet 1 of 2 gives an 8-byte frame.
     */
    fun sendMsgPackage(agreementsBusinessBytes:ByteArray,currentPackageNo:Int,totalPackageNo:Int,sendMsgType:Byte):ByteArray{

        var uartPackage = ByteArray(0)
        uartPackage=uartPackage.append(sendMsgType)
        // Postfix ++ stamps the current number and then advances it; as a Byte it wraps from 127
        // to -128, so read unsigned the numbers run on modulo 256.
        uartPackage= uartPackage.append(currentMsgNo++)
        uartPackage= uartPackage.append(totalPackageNo.toByte())
        uartPackage= uartPackage.append(currentPackageNo.toByte())
        uartPackage= uartPackage.append(agreementsBusinessBytes.size.toByte())
        uartPackage= uartPackage.append(agreementsBusinessBytes)
        return uartPackage

    }



    /**
     * 计算下次发送时间，避免与队列中未发送消息的发送时间重复
     */
    fun calculationSendTime(sendMsgQueue:ArrayList<SendMsgPacket>, delayTime:Long = 0):Long{
        var isRepeated=true
        var nextSendTime=System.currentTimeMillis() + delayTime
        if (sendMsgQueue.size!=0){
            // Only unsent packets block a slot: with now at 1000 and unsent packets at 1000 and
            // 1001, the loop settles on 1002.
            while (isRepeated){
                isRepeated=false
                sendMsgQueue.forEach {
                    if (!it.sendStatus){
                        if (nextSendTime==it.sendTime){
                            isRepeated=true
                            return@forEach
                        }
                    }
                }
                if (isRepeated){
                    //毫秒相同+1,进入下一次循环
                    nextSendTime+=1
                }
            }
        }
        return nextSendTime
    }



}
