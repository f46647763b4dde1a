/*
 * Turns one BLE scan record into an LbBleDevice of type 0xC0, or returns null when the record does
 * not match. parse first tries parseV2, which joins length-prefixed expansion bytes from
 * manufacturer data 0x424C and 0x424D and walks them with ExpandParseUtilV2. If that yields
 * nothing, parse falls back to a name-driven path that reads IMEI and platform at fixed offsets of
 * the 0x424D data.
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
import com.valrovex.library_device.util.ScanRecordUtil
import kotlin.text.contains

internal object LbRecSos {
    private val oldName="NBR-"
    private val newName="NB-R"
    private const val currentType = 0xC0
    private const val posPower = 1
    private const val posAdvExpand = 2
    private const val posResExpand = 14


    @JvmStatic
    fun parse(scanRecordUtil: ScanRecordUtil) : LbBleDevice?{
        val deviceName = scanRecordUtil.deviceName ?: ""
        val deviceV2 = parseV2(scanRecordUtil)
        if (deviceV2 != null) {
            deviceV2.lbBleType = currentType
            deviceV2.deviceName = deviceName
            return deviceV2
        }

        val device = LbBleDevice()
        device.lbBleType = currentType
        device.deviceName = deviceName
        val dataAdv = scanRecordUtil.getManufacturerSpecificData(0x424C)
        val dataRes = scanRecordUtil.getManufacturerSpecificData(0x424D)

        if (!isConnectable(deviceName)) {
            return null
        }
        // The legacy path accepts a name whose derived prefix is one of the two above, or the
        // exact name NBR-BOOT.
        if (getTypeNameByDeviceName(deviceName) != newName && getTypeNameByDeviceName(deviceName) != oldName && deviceName != "NBR-BOOT") {
            return null
        }
        // 如果名称存在"BOOT"，则执行以下操作
        if (deviceName.contains("BOOT")) {
            device.isBoot = true
            device.deviceIterationNumber = deviceName.getBootGeneration()
            return device
        }
        // 连接和boot广播的 深度解析
        // 7 字节 IMEI 加 1 字节平台
        if (dataRes == null || dataRes.size < 8) {
            return null
        }
        if (dataAdv == null || dataAdv.size < 2) {
            return null
        }
        val imei = getImeiByRecord(dataRes, 0, 7) ?: return null
        val map = deviceName.getVersionAndGeneration() ?: return null
        device.deviceIterationNumber = map[0]
        device.version = map[1]
        // Masking maps the signed byte into 0..255, so a byte 0xC8 (-56) is stored as power 200.
        device.power = dataAdv[1].toInt() and 0xFF
        device.imei = imei
        device.platform = getPlatformByRecord(dataRes[7])
        return device
    }

    private fun parseV2(scanRecordUtil: ScanRecordUtil) : LbBleDevice?{
        // Any exception inside, such as a missing 0x424C record on !!, an index past an array end,
        // or a null map or IMEI on !!, becomes null and sends parse to its legacy path.
        return try {
            val deviceName = scanRecordUtil.deviceName ?: ""
            val dataAdv = scanRecordUtil.getManufacturerSpecificData(0x424C)!!
            val dataRes = scanRecordUtil.getManufacturerSpecificData(0x424D)

            val device =
                LbBleDevice()
            if (!isTypeCorrect(currentType, dataAdv)) {
                return null
            }

            device.power = dataAdv[posPower].toInt() and 0xff
            // Byte 2 of the advertisement holds the expansion length, and the data starts at byte
            // 3; a scan response of two or more bytes adds a block with its length at byte 0 and
            // its data from byte 1.
            var allExpand = extractBytes(dataAdv, posAdvExpand + 1,
                dataAdv[posAdvExpand].toInt() and 0xff)
            if (dataRes != null && dataRes.size > 1) {
                allExpand = mergeExpand(
                    allExpand,
                    extractBytes(dataRes, 1,
                        dataRes[0].toInt() and 0xff)
                )
            }



            if (!TextUtils.isEmpty(deviceName)) {
                val isNewProtocol = true
                val map = getVersionAndGenerationV2(deviceName)
                device.deviceIterationNumber = map!![0]
                device.version = map[1]
                device.isNewProtocol = isNewProtocol
                val expandParseUtil = ExpandParseUtilV2.parse(allExpand)
                // A block with no IMEI entry throws here and is rejected by the catch, and the
                // device is kept only when a MAC entry was also seen.
                device.imei = expandParseUtil.imei!!
                device.platform = expandParseUtil.platform
                if (expandParseUtil.mac != null) {
                    device
                }else {
                    null
                }
            }else {
                null
            }

        } catch (e: Exception) {
            null
        }
    }

    private class ExpandParseUtilV2 {
        var imei: String? = null
        var mac: String? = null
        private var helpSosTimeCount: Byte = 0
        var platform: Int = 0

        companion object {
            private const val TYPE_COMMON = 0x00
            private const val TYPE_MAC = 0x01
            private const val TYPE_HELP_SOS_TIME_COUNT = 0x02
            private const val TYPE_IMEI = 0x03

            fun parse(expand: ByteArray): ExpandParseUtilV2 {
                var index = 0
                val expandParseUtil =
                    ExpandParseUtilV2()
                // Each header byte packs the entry length in its high nibble and the type in its
                // low nibble, so 0x90 means length 9 and type 0. The length counts the bytes after
                // the header, and the header is always consumed, so the loop ends.
                while (index < expand.size) {
                    val temp = expand[index++].toInt() and 0xFF
                    val length = temp / 16
                    val type = temp % 16

                    // Only type 0 entries are read, and their first byte selects the field. An
                    // IMEI entry of length 9 covers that byte, seven record bytes and the platform
                    // byte at index + 8.
                    if (type == TYPE_COMMON) {
                        when (expand[index].toInt() and 0xFF) {
                            TYPE_MAC -> {
                                expandParseUtil.mac ="123"
                            }

                            TYPE_HELP_SOS_TIME_COUNT -> expandParseUtil.helpSosTimeCount =
                                expand[index + 1]

                            TYPE_IMEI -> {
                                expandParseUtil.imei = getImeiByRecord(expand, index + 1, index + 8)
                                expandParseUtil.platform =
                                    getPlatformByRecord(expand[index + 8])
                            }
                        }
                    }
                    index += length
                }
                return expandParseUtil
            }
        }
    }
}
