package com.valrovex.lbdevtool.util

import com.valrovex.lbdevtool.util.BleMsg.BleMsgDispatch
import com.valrovex.library_device.lb_ble.LbUpBleUart
import com.valrovex.library_device.lb_ble.to2String
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.BeforeClass
import com.valrovex.xinke.TestBackend

/**
 * The LB BLE UART messages (device settings, DFU): commands go out as framed packets and the
 * device's answers come back to the listener that sent them.
 */
@RunWith(RobolectricTestRunner::class)
class BleMsgDispatchTest {
    private var reply: Triple<Byte, Byte, ByteArray>? = null
    private val sendListener = object : LbUpBleUart.BleSendListener {
        override fun onCommandReply(msgType: Byte, result: Byte, expandData: ByteArray): Boolean {
            reply = Triple(msgType, result, expandData)
            return true
        }
    }

    @After
    fun stop() = BleMsgDispatch.stop()

    /** A frame as the device sends it: "@+head=", the packet in hex, ";". */
    private fun frame(type: Int, msgNo: Int, payload: ByteArray) =
        ("@+H=" + to2String(byteArrayOf(type.toByte(), msgNo.toByte(), 1, 1, payload.size.toByte()) + payload) + ";")
            .toByteArray()

    @Test
    fun commandIsFramedAndItsAckReachesTheSender() {
        BleMsgDispatch.initMsgHead("#+H=", "@+H=")
        BleMsgDispatch.changePacketSize(237)
        BleMsgDispatch.assemblePkg(byteArrayOf(0, 3, 1), 0x05, sendListener)
        // The queue hands a packet out once its send time has passed.
        Thread.sleep(20)
        val packet = BleMsgDispatch.getMessage()
        assertNotNull(packet)
        val sent = packet!!.data
        // type, message number, packet total, packet number, payload length, payload
        assertEquals(0x05.toByte(), sent[0])
        assertArrayEquals(byteArrayOf(1, 1, 3, 0, 3, 1), sent.copyOfRange(2, sent.size))

        // The device acks (type -2): original type, message number, status 0, expand data.
        BleMsgDispatch.handleResponse(frame(-2, 9, byteArrayOf(0x05, sent[1], 0, 2, 7, 8)))
        assertEquals(0x05.toByte(), reply!!.first)
        assertEquals(0.toByte(), reply!!.second)
        assertArrayEquals(byteArrayOf(7, 8), reply!!.third)
    }

    @Test
    fun longCommandIsSplitAndOtherDataGoesOnAsOriginal() {
        BleMsgDispatch.initMsgHead("#+H=", "@+H=")
        // An MTU of 40 leaves (40 - 3 - 4 - 1) / 2 - 5 = 11 payload bytes a packet.
        BleMsgDispatch.changePacketSize(40)
        BleMsgDispatch.assemblePkg(ByteArray(25) { it.toByte() }, 0x01, sendListener)
        Thread.sleep(20)
        val sizes = generateSequence { BleMsgDispatch.getMessage() }.take(3).map { it.data[4].toInt() }.toList()
        assertEquals(listOf(11, 11, 3), sizes)

        var original: ByteArray? = null
        BleMsgDispatch.initListener(object : LbUpBleUart.BleListener() {
            override fun onOriginalDataReply(data: ByteArray) {
                original = data
            }
        })
        BleMsgDispatch.handleResponse("@+NB_RSSI=-60".toByteArray())
        assertArrayEquals("@+NB_RSSI=-60".toByteArray(), original)
        assertNull(reply)
    }

    companion object {
        /** The app that Robolectric starts here builds its URLs once: the stand-in's setting comes first (TestBackend). */
        @JvmStatic
        @BeforeClass
        fun backendFirst() {
            TestBackend.standIn
        }
    }
}
