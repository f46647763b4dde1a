/*
 * Recognizes a wristband device (type 2) from a scan record. parse accepts only connectable names
 * whose type name equals newName, and boot names return at once with only the generation set.
 * Other names need an ADV_RECORD whose byte 0 is 2; power, generation, version, IMEI and platform
 * then come from the name and from the merged record and response expand blocks, decoded by the
 * nested reader. Missing record, response or IMEI data makes a !! throw, and
 * LbAdvParseFactory.parse catches that and returns null.
 */
package com.valrovex.library_device.lbdev

import com.valrovex.library_device.bean.LbBleDevice
import com.valrovex.library_device.config.extractBytes
import com.valrovex.library_device.config.getBootGeneration
import com.valrovex.library_device.config.getImeiByRecord
import com.valrovex.library_device.config.getPlatformByRecord
import com.valrovex.library_device.config.getTypeNameByDeviceName
import com.valrovex.library_device.config.getVersionAndGenerationV2
import com.valrovex.library_device.config.isConnectable
import com.valrovex.library_device.config.mergeExpand
import com.valrovex.library_device.util.LbAdvParseFactory.Companion.ADV_RECORD
import com.valrovex.library_device.util.LbAdvParseFactory.Companion.ADV_RESPONSE
import com.valrovex.library_device.util.ScanRecordUtil

object LbWristband {
    private val newName = "NB-WH"

    /**
     * Record layout: index 0 must be 2, index 1 is power, index 2 is the expand length, and the
     * expand bytes follow.
     */
    private const val posPower = 1
    private const val posAdvExpand = 2
    private const val posResExpand = 0
    private const val currentType = 2

    @JvmStatic
    fun parse(scanRecordUtil: ScanRecordUtil): LbBleDevice? {
        // 广播数据
        val name = scanRecordUtil.deviceName ?: ""
        // The device is created first so that the boot path can return it carrying only its type
        // and name.
        val drop = LbBleDevice()
        drop.lbBleType = currentType
        drop.deviceName = name
        val recordData = scanRecordUtil.getManufacturerSpecificData(ADV_RECORD)
        val advDescData = scanRecordUtil.getManufacturerSpecificData(ADV_RESPONSE)
        if (!isConnectable(name)) {
            return null
        } else {
            if (getTypeNameByDeviceName(name) != newName) {
                return null
            } else {
                if (name.contains("BOOT")) {
                    drop.deviceIterationNumber = getBootGeneration(name)
                    drop.isBoot = true
                    return drop
                }
                // Requires at least 2 bytes so that indices 0 and 1 exist.
                if (recordData!!.size >= posPower + 1) {
                    // A first byte other than 2 means the record is not this layout, so null is
                    // returned.
                    if (recordData[posResExpand].toInt().and(0xff) != 2) {
                        return null
                    }
                } else {
                    return null
                }
                val nameArr = getVersionAndGenerationV2(name)!!
                drop.deviceIterationNumber = nameArr[0]
                drop.version = nameArr[1]
                drop.power = recordData[posPower].toInt().and(0xff)
                // Example: record [2, 0x5A, 3, a, b, c] gives power 90, and 3 is passed as the
                // count to extractBytes, starting at index 3.
                val resBytes = extractBytes(recordData, posAdvExpand + 1, recordData[posAdvExpand].toInt().and(0xff))
                // Unlike the watch path, response data is required here. Its byte 0 is the count
                // and its data starts at index 1.
                val advBytes = extractBytes(advDescData!!, 1, advDescData[0].toInt().and(0xff))
                val localDesc = mergeExpand(resBytes, advBytes)

                val expandParseUtil = ExpandParseUtilV2.parse(localDesc)
                // An IMEI entry is mandatory, and the !! throws without one.
                drop.imei = expandParseUtil.imei!!
                drop.platform = expandParseUtil.platform
                drop.isNewProtocol = true
            }
        }
        return drop
    }

    /**
     * Uses the same header format as the watch reader, with the length in the high nibble and the
     * type in the low nibble. Only the IMEI subtype is decoded here.
     */
    private class ExpandParseUtilV2 {
        var imei: String? = null
        var platform = 0
        companion object {
            private const val TYPE_COMMON = 0
            private const val TYPE_IMEI = 3
            fun parse(expand: ByteArray): ExpandParseUtilV2 {
                val result = ExpandParseUtilV2()
                var i = 0
                while (i < expand.size) {
                    // 高4位为长度，低4位为类型
                    val lengthByte = expand[i++].toInt().and(0xff)
                    // Example: header 0xA0 gives length 10 and type 0. The next byte is the
                    // subtype, and i then jumps 10 bytes past the header.
                    val length = lengthByte.shr(4)
                    when (lengthByte % 16) {
                        TYPE_COMMON -> {
                            when (expand[i].toInt().and(0xff)) {
                                TYPE_IMEI -> {
                                    // Needs at least 9 payload bytes: the subtype, the IMEI bytes,
                                    // and the platform byte at i+8.
                                    result.imei = getImeiByRecord(expand, i + 1, i + 8)
                                    result.platform = getPlatformByRecord(expand[i + 8])
                                }
                            }
                        }
                    }
                    i += length
                }
                return result
            }
        }
    }
}
