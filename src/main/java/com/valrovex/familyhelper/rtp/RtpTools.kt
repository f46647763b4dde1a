/*
 * Builds and parses RTP packets. An instance holds sender state (payload type, SSRC, sequence
 * number and timestamp). encodeRtp writes that state into a 12-byte header and then advances it,
 * so set the payload type and SSRC before the first call. decodeRtp is stateless and returns only
 * the payload bytes.
 */
package com.valrovex.familyhelper.rtp

import java.nio.ByteBuffer
import java.nio.ByteOrder

class RtpTools {
    private val version: Int = 2
    private var padding: Int = 0
    private var extension: Int = 0
    private var csrcCount: Int = 0
    private val csrcs: MutableList<Int> = mutableListOf()
    private var marker: Int = 0
    private var payloadType: Int = 97
    private var sequenceNumber: Int = 1000
    private var timestamp: Int = 0
    private var ssrc: Int = 0

    companion object{
        const val TAG = "RtpTools"
        fun decodeRtp(byteArray: ByteArray): ByteArray{
            // Input shorter than the fixed header yields an empty array.
            if (byteArray.size < 12) {
                return ByteArray(0)
            }
            val byte0 = byteArray[0].toInt()
            val padding = (byte0 shr 5) and 0x01
            val extension = (byte0 shr 4) and 0x01
            val csrcCount = byte0 and 0x0F

            val byte1 = byteArray[1].toInt()
            val sequenceNumber =
                ByteBuffer.wrap(byteArray, 2, 2).order(ByteOrder.BIG_ENDIAN).short.toUShort()
            val timestamp =
                ByteBuffer.wrap(byteArray, 4, 4).order(ByteOrder.BIG_ENDIAN).int.toUInt()
            val ssrc = ByteBuffer.wrap(byteArray, 8, 4).order(ByteOrder.BIG_ENDIAN).int.toUInt()
            val csrcStart = 12
            val csrcEnd = csrcStart + csrcCount * 4
            // 扩展位置位时跳过扩展头及其数据；填充位置位时去掉末尾的填充字节
            val headerLength : Int = csrcEnd + if (extension != 0 && byteArray.size >= csrcEnd + 4)
                4 + (((byteArray[csrcEnd + 2].toInt() and 0xFF) shl 8) or (byteArray[csrcEnd + 3].toInt() and 0xFF)) * 4
            else if (extension != 0) 4 else 0
            // The last byte gives the number of trailing padding bytes to drop.
            val paddingLength = if (padding != 0) byteArray[byteArray.size - 1].toInt() and 0xFF else 0
            // Stops copyOfRange from getting a start index past its end.
            if (headerLength > byteArray.size - paddingLength) {
                return ByteArray(0)
            }

            var mediaData = byteArray.copyOfRange(headerLength, byteArray.size - paddingLength)

            return mediaData
        }
    }

    fun setRtpPt(payloadType: Int){
        this.payloadType = payloadType
    }

    fun setRtpSsrc_WZ4Q5Ns(ssrc: Int) {
        this.ssrc = ssrc
    }

    fun encodeRtp(payload: ByteArray): ByteArray {
        // 构造 RTP 头部
        val byte0 = (version shl 6) or (padding shl 5) or (extension shl 4) or csrcCount
        val byte1 = (marker shl 7) or payloadType
        val header = ByteBuffer.allocate(12)
        header.put(byte0.toByte())
        header.put(byte1.toByte())
        header.putShort(sequenceNumber.toShort())
        header.putInt(timestamp)
        header.putInt(ssrc)
        for (csrc in csrcs) {
            header.putInt(csrc)
        }
        val headerBytes = header.array()

        // 构造完整的数据包
        val packet = ByteArray(headerBytes.size + payload.size)
        System.arraycopy(headerBytes, 0, packet, 0, headerBytes.size)
        System.arraycopy(payload, 0, packet, headerBytes.size, payload.size)

        // 更新时间戳和序列号
        timestamp += payload.size
        sequenceNumber += 1

        return packet
    }
}
