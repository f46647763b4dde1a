/*
 * Describes a BLE-discovered device as mutable fields plus properties that are recomputed on every
 * read. The head string and the picture-refresh flag come from config lookups on name, type and
 * iteration number. The reset check depends on whether that type supports a power-on flag.
 */
package com.valrovex.library_device.bean

import android.text.TextUtils
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.PowerOnFlagEnum
import com.valrovex.library_device.config.getTypeNameByDeviceName

open class LbBleDevice {
    var isBoot: Boolean = false
    var mac: String = ""
    var imei: String = ""
    var platform: Int = 0
    var power: Int = 0
    var deviceIterationNumber: String = ""
    var version: String = ""
    var connectAble: Boolean = false
    var isThird: Boolean = false
    var deviceName: String = ""
    var uuid: ByteArray = byteArrayOf()
    var lbBleType: Int = 0
    var isNewProtocol = false
    var externalModule: Byte = 0
    var restartFlag = false

    val lbBleHead: String
        get() = getTypeNameByDeviceName(deviceName)+deviceIterationNumber

    /**
     * 是否需要图片自动刷新
     */
    val needUpdatePic: Boolean
        get() = LbDeviceProperty.needUpdatePic(lbBleType, deviceIterationNumber)

    /**
     * 是否有开机标志 通过标志位来作为开机标志
     */
    val hasReset: Boolean
        get() = if (PowerOnFlagEnum.isHavePowerOnFlag(lbBleType, deviceIterationNumber)) {
            // For types with a power-on flag, only restartFlag signals a reset.
            restartFlag
        } else {
            // For other types, any non-empty deviceName counts as a reset.
            !TextUtils.isEmpty(deviceName)
        }
}
