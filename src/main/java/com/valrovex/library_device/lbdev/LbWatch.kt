/*
 * Recognizes a watch-type device (type 1) from a BLE scan record and builds an LbBleDevice for it.
 * parse first tries parseV2, which reads power and a length-prefixed expand block from the
 * ADV_RECORD manufacturer data, optionally merges the ADV_RESPONSE block, and decodes the result
 * with the nested ExpandParseUtilV2 reader. If parseV2 yields nothing, parse falls back to
 * name-based matching: boot names get only a generation, and other names get generation, version
 * and a power byte from a fixed record offset. Both paths set lbBleType and deviceName before
 * returning.
 */
package com.valrovex.library_device.lbdev

import android.text.TextUtils
import com.valrovex.library_device.bean.LbBleDevice
import com.valrovex.library_device.config.extractBytes
import com.valrovex.library_device.config.getBootGeneration
import com.valrovex.library_device.config.getImeiByRecord
import com.valrovex.library_device.config.getPlatformByRecord
import com.valrovex.library_device.config.getTypeNameByDeviceName
import com.valrovex.library_device.config.getVersionAndGeneration
import com.valrovex.library_device.config.getVersionAndGenerationV2
import com.valrovex.library_device.config.isConnectable
import com.valrovex.library_device.config.isTypeCorrect
import com.valrovex.library_device.config.mergeExpand
import com.valrovex.library_device.util.LbAdvParseFactory.Companion.ADV_RECORD
import com.valrovex.library_device.util.LbAdvParseFactory.Companion.ADV_RESPONSE
import com.valrovex.library_device.util.ScanRecordUtil

object LbWatch {
    /**
     * Prefixes compared with the type name taken from the device name in the fallback path of
     * parse.
     */
    private val oldName = "NBWR-"
    private val newName = "NB-WR"

    /**
     * Index of the power byte in ADV_RECORD data for the fallback layout.
     */
    private const val posPower = 7
    /**
     * In the V2 layout the power byte is at index 1, the expand length at index 2, and the expand
     * bytes start at index 3.
     */
    private const val posNewPower = 1
    private const val currentType = 1

    /**
     * Every failure gives null: a wrong type, an empty name, no MAC entry, or any exception, which
     * is swallowed. This lets parse fall back to the name-based path.
     */
    private fun parseV2(scanRecordUtil: ScanRecordUtil): LbBleDevice? {
        try {
            val name = scanRecordUtil.deviceName ?: ""
            val recordData = scanRecordUtil.getManufacturerSpecificData(ADV_RECORD)
            val responseData = scanRecordUtil.getManufacturerSpecificData(ADV_RESPONSE)
            val wristband = LbBleDevice()
            // The !! throws when there is no ADV_RECORD data, and the catch below turns that into
            // null.
            if (!isTypeCorrect(currentType, recordData!!)) {
                return null
            }
            // Example: recordData = [t, 0x50, 0x04, a, b, c, d] gives power 80, and the byte 0x04
            // at index 2 is passed to extractBytes as the count, starting at index 3.
            val resBytes = extractBytes(recordData, posNewPower + 2, recordData[posNewPower + 1].toInt().and(0xff))
            // In the response, byte 0 holds the count and the data starts at index 1. A response
            // of one byte or less is ignored, and only the record part is used.
            val advBytes = if (responseData != null && responseData.size > 1) {
                extractBytes(responseData, 1, responseData[0].toInt().and(0xff))
            } else {
                null
            }
            var localDesc = if (advBytes != null) mergeExpand(resBytes, advBytes) else resBytes
            // Masking with 0xff keeps the value in 0..255, so a byte such as 0xC8 reads as 200
            // rather than a negative number.
            wristband.power = recordData[posNewPower].toInt().and(0xff)

            val expandParseUtil = ExpandParseUtilV2.parse(localDesc)

            // With an empty name the block is skipped and null is returned at the end.
            if (!TextUtils.isEmpty(name)) {
                // Element 0 is stored as the generation and element 1 as the version.
                val nameArr = getVersionAndGenerationV2(name)!!
                wristband.deviceIterationNumber = nameArr[0]
                wristband.version = nameArr[1]
                wristband.isNewProtocol = true
                // If there is no IMEI entry, the !! throws, and the catch turns that into null.
                wristband.imei = expandParseUtil.imei!!
                wristband.platform = expandParseUtil.platform
                // mac is set only when a TYPE_MAC entry was seen, so a valid V2 result requires
                // that entry.
                return if (expandParseUtil.mac != null) {
                    wristband
                } else {
                    null
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * Entry point for type 1. A V2 result takes priority, and parseV2 never sets the type or name
     * itself, so both are set here.
     */
    @JvmStatic
    fun parse(scanRecordUtil: ScanRecordUtil): LbBleDevice? {
        val name: String = scanRecordUtil.deviceName ?: ""

        parseV2(scanRecordUtil)?.let {
            it.lbBleType = currentType
            it.deviceName = name
            return it
        }

        val watch = LbBleDevice()
        watch.lbBleType = currentType
        watch.deviceName = name
        val recordData = scanRecordUtil.getManufacturerSpecificData(ADV_RECORD)
        // A name that is not connectable is rejected before any name matching.
        if (!isConnectable(name)) {
            return null
        }
        // Accepts the name only when its type name equals oldName or newName, or when the whole
        // name is exactly "NBWR-BOOT".
        if (getTypeNameByDeviceName(name) != oldName && getTypeNameByDeviceName(name) != newName && name != "NBWR-BOOT") {
            return null
        } else {
            // Any accepted name containing "BOOT" is flagged as boot. Only the generation is set,
            // and version and power are left at the defaults of LbBleDevice.
            if (name.contains("BOOT")) {
                watch.deviceIterationNumber = getBootGeneration(name)
                watch.isBoot = true
            } else {
                val nameArr = getVersionAndGeneration(name)!!
                watch.deviceIterationNumber = nameArr[0]
                watch.version = nameArr[1]
                // Index 7 exists only when the record has at least 8 bytes. A shorter record
                // reports power 100.
                watch.power = if (recordData!!.size > posPower) {
                    recordData[posPower].toInt().and(0xff)
                } else {
                    100
                }
            }
            return watch
        }
    }

    /**
     * Walks the expand bytes as a series of entries, each starting with a header byte. Only
     * entries of type 0 are inspected, and the first payload byte of such an entry selects the
     * subtype.
     */
    private class ExpandParseUtilV2 {
        var imei: String? = null
        var mac: String? = null
        var platform = 0
        private var helpSosTimeCount: Byte = 0
        companion object {
            private const val TYPE_COMMON = 0
            private const val TYPE_MAC = 1
            private const val TYPE_HELP_SOS_TIME_COUNT = 2
            private const val TYPE_IMEI = 3
            fun parse(expand: ByteArray): ExpandParseUtilV2 {
                val result = ExpandParseUtilV2()
                var i = 0
                while (i < expand.size) {
                    // 高4位为长度，低4位为类型
                    val lengthByte = expand[i++].toInt().and(0xff)
                    // Example: header 0x90 gives length 9 and type 0, so it is inspected. Header
                    // 0x93 gives type 3, so it is skipped. The length counts the bytes after the
                    // header, because i was already advanced past the header.
                    val length = lengthByte.shr(4)
                    when (lengthByte % 16) {
                        TYPE_COMMON -> {
                            when (expand[i].toInt().and(0xff)) {
                                TYPE_MAC -> {
                                    // parseV2 only checks that mac is non-null.
                                    result.mac = "123"
                                }
                                TYPE_HELP_SOS_TIME_COUNT -> {
                                    result.helpSosTimeCount = expand[i + 1]
                                }
                                TYPE_IMEI -> {
                                    // The IMEI is read from i+1 up to i+8, and the platform from
                                    // byte i+8. A shorter entry throws an index error, which the
                                    // catch in parseV2 absorbs.
                                    result.imei = getImeiByRecord(expand, i + 1, i + 8)
                                    result.platform = getPlatformByRecord(expand[i + 8])
                                }
                            }
                        }
                    }
                    // A header with length 0 advances only past the header byte itself.
                    i += length
                }
                return result
            }
        }
    }
}
