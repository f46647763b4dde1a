/*
 * Builds a device entry of type 0x36 from a BLE scan. Only names that pass the connectable check
 * are accepted, and only if their type prefix is NBA- or NB-A or the name is exactly NBA1-BOOT.
 * The vendor manufacturer-data format is tried first, which also yields IMEI, platform and restart
 * flag. If that yields nothing, generation and version are read from the name alone, and parse
 * sets type and name on the result of either path.
 */
package com.valrovex.library_device.lbdev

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

/**
 * Description
 * 智能电话
 */
object LbAPhone {
    private const val currentType = 0x36
    private const val oldName = "NBA-"
    private const val newName = "NB-A"
    private const val posPower = 1
    private fun parseV2(scanRecordUtil: ScanRecordUtil): LbBleDevice? {
        // Every exception inside becomes null, including a missing 0x424C record, a failed
        // non-null assertion or an out-of-range read in the expansion parser, so parse then uses
        // the name-based path.
        return try {
            val deviceName = scanRecordUtil.deviceName ?: ""
            val manResponseData = scanRecordUtil.getManufacturerSpecificData(0x424C)
            val manResponseData0 = scanRecordUtil.getManufacturerSpecificData(0x424D)
            val device = LbBleDevice()
            if (!isTypeCorrect(currentType,manResponseData!!)) return null
            //电量
            device.power = manResponseData[posPower].toInt() and 0xFF
            //扩展数据
            var expand = extractBytes(
                manResponseData,
                posPower + 2,
                manResponseData[posPower + 1].toInt() and 0xFF
            )
            if (manResponseData0 != null && manResponseData0.size > 1) {
                val expand0 = extractBytes(
                    manResponseData0,
                    1,
                    manResponseData0[0].toInt() and 0xFF
                )
                //合并两个包里的扩展数据
                expand = mergeExpand(expand, expand0)
            }
            val data = getVersionAndGenerationV2(deviceName)
            device.deviceIterationNumber = data!![0]
            device.version = data[1]
            device.isNewProtocol = true
            val expandPar = ExpandParseUtil.parse(expand)
            if (expandPar.mac == null) return null
            // A block that has the MAC marker but no IMEI entry leaves imei null; this assertion
            // then throws, and the catch turns the result into null.
            device.imei = expandPar.imei!!
            device.platform = expandPar.platform
            device.restartFlag = expandPar.restartFlag
            device
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    public  fun parse(scanRecordUtil: ScanRecordUtil): LbBleDevice? {
        val deviceName = scanRecordUtil.deviceName ?: ""
        if (!isConnectable(deviceName)) {
            return null
        }
        //只处理A手机的新旧名称及BOOT名称
        if (getTypeNameByDeviceName(deviceName) != oldName && getTypeNameByDeviceName(deviceName) != newName && deviceName != "NBA1-BOOT") return null
        // parseV2 does not set lbBleType or deviceName, so they are filled in here.
        val lbBleDevice = parseV2(scanRecordUtil)
        if (lbBleDevice != null) {
            lbBleDevice.lbBleType = currentType
            lbBleDevice.deviceName = deviceName
            return lbBleDevice
        }
        //老的产测数据
        val device = LbBleDevice()
        device.lbBleType = currentType
        device.deviceName = deviceName
        // Name-based path: the exact name NBA1-BOOT is fixed at generation 1, and any other boot
        // name takes its generation from getBootGeneration. A normal name gets generation and
        // version from the name, with power fixed at 100 because no battery byte is read.
        if (deviceName == "NBA1-BOOT") {
            device.isBoot = true
            device.deviceIterationNumber = "1"
        } else if (deviceName.contains("BOOT")) {
            device.isBoot = true
            device.deviceIterationNumber = getBootGeneration(deviceName)
        } else {
            val data = getVersionAndGeneration(deviceName)
            device.deviceIterationNumber = data!![0]
            device.version = data[1]
            device.power = 100
        }
        return device
    }

    private class ExpandParseUtil {
        var mac: String? = null
        var imei: String? = null
        private var helpSosTimeCount: Byte = 0
        var platform = 0
        var restartFlag = false

        companion object {
            private const val TYPE_COMMON = 0
            private const val TYPE_MAC = 1
            private const val TYPE_HELP_SOS_TIME_COUNT = 2
            private const val TYPE_IMEI = 3
            private const val TYPE_RESTART = 4
            fun parse(expand: ByteArray): ExpandParseUtil {
                val expandParseUtil = ExpandParseUtil()
                var type = 0
                var index = 0
                var i = 0
                // Entries use the same header layout as the other expansion parsers: the low
                // nibble is the kind and the high nibble is the count of following bytes. There is
                // no end check, so a trailing header or short entry throws, and parseV2 catches
                // it.
                while (i < expand.size) {
                    index = i++
                    type = (expand[index].toInt() and 0xFF) / 16
                    val value = index
                    index = i
                    when (((expand[value].toInt() and 0xFF)) % 16) {
                        TYPE_COMMON -> {
                            if ((expand[index].toInt() and 0xFF) == TYPE_MAC) {
                                expandParseUtil.mac="123";
                            } else if ((expand[index].toInt() and 0xFF) == TYPE_HELP_SOS_TIME_COUNT) {
                                i++
                                expandParseUtil.helpSosTimeCount = expand[i]
                            } else if ((expand[index].toInt() and 0xFF) == TYPE_IMEI) {
                                // With the IMEI marker at index 1, i becomes 2, bytes 2 to 9 go to
                                // getImeiByRecord and byte 9 goes to getPlatformByRecord. A header
                                // of 0x90 makes the next entry start at index 10.
                                i++
                                expandParseUtil.imei = getImeiByRecord(
                                    expand, i, i + 7
                                )
                                expandParseUtil.platform =
                                    getPlatformByRecord(expand[i + 7])
                            } else if ((expand[index].toInt() and 0xFF) == TYPE_RESTART) {
                                expandParseUtil.restartFlag = true
                            }
                        }
                    }
                    i = index + type
                }
                return expandParseUtil
            }
        }
    }
}
