/*
 * Applies the LbRecSos scheme to devices of type 0xB0 named NBWT- or NB-WT. parse tries the
 * expansion-based parseV2 first, and falls back to name checks, boot detection and fixed offsets
 * in the 0x424D record. ExpandParseUtilV2 walks the joined expansion bytes as nibble-headed
 * entries.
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

internal object LbSosBeacon {
    private val oldName="NBWT-"
    private val newName="NB-WT"
    private const val currentType: Int = 0xB0
    private const val posPower = 1
    private const val posAdvExpand = 2
    private const val posResExpand = 14

    private fun parseV2(scanRecordUtil: ScanRecordUtil) : LbBleDevice?{
        // Every failure in the block is folded into null by the catch: an absent 0x424C record, a
        // wrong type, a short array, an empty name, or a missing version map or IMEI. The caller
        // then tries the legacy layout.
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
            // The expansion length sits at advertisement byte 2 and its data from byte 3; a scan
            // response longer than one byte adds a second block with its length at byte 0.
            var allExpand = extractBytes(dataAdv, posAdvExpand + 1,
                dataAdv[posAdvExpand].toInt() and 0xff)
            if (dataRes != null && dataRes.size > 1) {
                allExpand = mergeExpand(
                    allExpand,
                    extractBytes(dataRes, 1,
                        dataRes[0].toInt() and 0xff)
                )
            }

            // With an empty name nothing is parsed and null is returned, so an unnamed record can
            // only succeed through the legacy path.
            if (!TextUtils.isEmpty(deviceName)) {
                val isNewProtocol = true
                val map = getVersionAndGenerationV2(deviceName)
                device.deviceIterationNumber = map!![0]
                device.version = map[1]
                device.isNewProtocol = isNewProtocol
                val expandParseUtil = ExpandParseUtilV2.parse(allExpand)
                // Having no IMEI entry throws on !!, and having no MAC entry returns null; a V2
                // device therefore needs both entries.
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

        }catch (e:Exception){
            null
        }
    }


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
        // Names must reduce to NB-WT or NBWT-, or equal NBWT-BOOT exactly; anything else is not
        // this device.
        if (getTypeNameByDeviceName(deviceName) != newName && getTypeNameByDeviceName(deviceName) != oldName && deviceName != "NBWT-BOOT") {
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
        if(dataRes == null || dataRes.size < 8){
            return null
        }
        if(dataAdv == null || dataAdv.size < 2){
            return null
        }
        val imei = getImeiByRecord(dataRes, 0, 7) ?: return null
        val map = deviceName.getVersionAndGeneration() ?: return null
        device.deviceIterationNumber = map[0]
        device.version = map[1]
        // For example a byte 0x64 gives power 100, and 0xFF gives 255 rather than -1.
        device.power = dataAdv[1].toInt() and 0xFF
        device.imei = imei
        device.platform = getPlatformByRecord(dataRes[7])
        return device

    }


    private class ExpandParseUtilV2 {
        var imei: String? = null
        var mac: String? = null
        private var helpSosTimeCount: Byte = 0
        var platform :Int = 0
        companion object {
            private const val TYPE_COMMON = 0x00
            private const val TYPE_MAC = 0x01
            private const val TYPE_HELP_SOS_TIME_COUNT = 0x02
            private const val TYPE_IMEI = 0x03

            fun parse(expand: ByteArray): ExpandParseUtilV2 {
                var index = 0
                val expandParseUtil =
                    ExpandParseUtilV2()
                // A header 0x23 yields length 2 and type 3; that type is not 0, so both bytes
                // after it are skipped unread.
                while (index < expand.size) {
                    val temp = expand[index++].toInt() and 0xFF
                    val length = temp / 16
                    val type = temp % 16

                    // Inside a type 0 entry the first byte picks MAC, help count or IMEI; the IMEI
                    // case reads through index + 8, so a shorter entry throws and parseV2 returns
                    // null.
                    if (type == TYPE_COMMON) {
                        when (expand[index].toInt() and 0xFF) {
                            TYPE_MAC -> {
                                expandParseUtil.mac ="123"
                            }

                            TYPE_HELP_SOS_TIME_COUNT -> expandParseUtil.helpSosTimeCount =
                                expand[index + 1]

                            TYPE_IMEI -> {
                                expandParseUtil.imei = getImeiByRecord(expand, index + 1, index + 8)
                                expandParseUtil.platform =getPlatformByRecord(expand[index + 8])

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
