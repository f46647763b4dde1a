package com.valrovex.library_device

import com.valrovex.library_device.config.BleBusinessProtocols
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.library_device.util.LbAdvParseFactory
import com.valrovex.library_device.util.LbQrCodeTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.BeforeClass
import com.valrovex.xinke.TestBackend

/**
 * The device reads behind binding: a BLE advertisement (D7) and a device QR code (D1).
 */
@RunWith(RobolectricTestRunner::class)
class LbDeviceParseTest {
    private val mac = "AA:BB:CC:DD:EE:01"

    /** Flags, the complete local name, then manufacturer data under 0x424C (little-endian ID). */
    private fun jzAdvert(name: String, power: Int): ByteArray {
        val nameBytes = name.toByteArray()
        return byteArrayOf(2, 0x01, 0x06) +
            byteArrayOf((nameBytes.size + 1).toByte(), 0x09) + nameBytes +
            byteArrayOf(5, 0xFF.toByte(), 0x4C, 0x42, 0x37, power.toByte())
    }

    @Test
    fun advertisementGivesTheDevice() {
        val device = LbAdvParseFactory.Builder().setLbBleType(0x37).build()
            .parse(jzAdvert("NB-JZ1AB", 80), mac)
        assertNotNull(device)
        device!!
        assertEquals(0x37, device.lbBleType)
        assertEquals("NB-JZ1AB", device.deviceName)
        assertEquals(80, device.power)
        assertEquals("1", device.deviceIterationNumber)
        assertEquals("AB", device.version)
        assertEquals(mac, device.mac)
        assertTrue(device.connectAble)
        assertTrue(device.isNewProtocol)
    }

    @Test
    fun advertisementFilters() {
        val advert = jzAdvert("NB-JZ1AB", 80)
        assertNull(LbAdvParseFactory.Builder().setLbBleType(0x37).setLimitPower_2(90).build().parse(advert, mac))
        assertNull(LbAdvParseFactory.Builder().setLbBleType(0x37).setGeneration("2").build().parse(advert, mac))
        assertNull(LbAdvParseFactory.Builder().setLbBleType(0x37).build().parse(advert, ""))
        // Another type's data is not this device.
        assertNull(LbAdvParseFactory.Builder().setLbBleType(0x39).build().parse(advert, mac))
        assertNull(LbAdvParseFactory.Builder().setLbBleType(0x37).build().parse(byteArrayOf(), mac))
    }

    @Test
    fun qrCodeGivesTheDevice() {
        val device = LbQrCodeTool.parse("89860000000000000001/861234567890123/AABBCCDDEEFF/123456789")
        assertNotNull(device)
        device!!
        assertEquals("861234567890123", device.imei)
        assertEquals("AA:BB:CC:DD:EE:FF", device.mac)
        assertEquals("NBWR-123456789", device.deviceName)
        assertEquals(LbDeviceType.DEVICE_TYPE_NB_WR, device.devType)
        assertNull(LbQrCodeTool.parse("not a device code"))
    }

    @Test
    fun cardNumberReplyGivesTheCcid() {
        val ccid = "89860000000000000001"
        // header, then the CCID item: type 02, length 0x15, status 00 and the 20 characters
        val reply = byteArrayOf(1, 0, 0, 0, 0x02, 0x15, 0x00) + ccid.toByteArray()
        assertEquals(ccid, BleBusinessProtocols.getDeviceInfoByResult(reply).ccid)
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
