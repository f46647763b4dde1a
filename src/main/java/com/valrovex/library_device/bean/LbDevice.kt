/*
 * Holds a device record that Moshi can read from and write to JSON, keeping live Bluetooth handles
 * out of it. Module flags are decoded on each read from bits of externalModule, gated by devType.
 * The head string and the picture-refresh flag come from config lookups.
 */
package com.valrovex.library_device.bean

import android.bluetooth.BluetoothDevice
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.library_device.config.getTypeNameByDeviceName
import com.squareup.moshi.JsonClass
import com.ttlock.bl.sdk.api.ExtendedBluetoothDevice
import kotlin.experimental.and
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
class LbDevice {
    var isBoot: Boolean = false
    var mac: String = ""
    var imei: String = ""
    var platform: Int = 0
    var power: Int = 0
    var rssi: Int = 0
    var deviceIterationNumber: String = ""
    var version: String = ""

    var connectAble: Boolean = false
    var isThird: Boolean = false
    var deviceName: String = ""
    var uuid: ByteArray = byteArrayOf()
    var externalModule: Byte = 0
    var devType: Int = 0
    var acBlueMode: Int = -1

    /**
     * Moshi skips transient fields, so these platform and lock SDK handles never reach JSON and
     * are null after decoding.
     */
    @Transient var bluetoothDevice: BluetoothDevice? = null
    @Transient var lockSdkDevice: ExtendedBluetoothDevice? = null

    var is433Device = false
    /**
     * Bit 0 on NB_T means bedpad. For example, externalModule 0b101 on NB_T makes flagBedpad and
     * flagVoice true and flag433Dev false.
     */
    val flagBedpad: Boolean
        get() = devType == LbDeviceType.DEVICE_TYPE_NB_T && externalModule and 0b00000001 == 1.toByte()

    val flag433Dev: Boolean
        get() = devType == LbDeviceType.DEVICE_TYPE_NB_T && externalModule and 0b00000010 == 2.toByte()

    val flagVoice: Boolean
        get() = (devType == LbDeviceType.DEVICE_TYPE_NB_T || devType== LbDeviceType.DEVICE_TYPE_NB_TC) && externalModule and 0b00000100 == 4.toByte()



    /**
     * Bit 0 is reused here: on NB_TC it means fall, not bedpad.
     */
    val flagFall: Boolean
        get() = devType == LbDeviceType.DEVICE_TYPE_NB_TC && externalModule and 0b00000001 == 1.toByte()

    val deviceHead: String
        get() {
            val typeNameByDeviceName = getTypeNameByDeviceName(deviceName)
            // A null type name leaves only the iteration number.
            return (typeNameByDeviceName ?: "")+deviceIterationNumber
        }

    /**
     * 最后两位版本信息为图片信息
     */
    val picVersion: String
        get() = version.takeLast(2)


    /**
     * 是否需要图片自动刷新
     */
    val needUpdatePic: Boolean
        get() = LbDeviceProperty.needUpdatePic(LbDeviceProperty.getLbBleType(devType), deviceIterationNumber)

    /**
     * Unlike the derived value in LbBleDevice, this is stored and stays false until set.
     */
    var hasReset: Boolean = false

    override fun toString(): String {
        // uuid uses contentToString so the bytes are shown, not the array identity. acBlueMode,
        // is433Device and lockSdkDevice are left out.
        return "LbDevice(isBoot=$isBoot, mac='$mac', imei='$imei', platform=$platform, power=$power, rssi=$rssi, " +
                "deviceIterationNumber='$deviceIterationNumber', version='$version', connectAble=$connectAble, " +
                "isThird=$isThird, deviceName='$deviceName', uuid=${uuid.contentToString()}, " +
                "externalModule=$externalModule, devType=$devType, bluetoothDevice=$bluetoothDevice, hasReset=$hasReset)"
    }
}
