/*
 * Recognises beacon devices of type 0x32 in BLE scans. parse first tries the vendor format built
 * from the 0x424C and 0x424D records. If that gives null, it uses the name for connectable
 * devices, or else a long advertisement whose fixed bytes hold power and version and whose
 * expansion block holds generation. parseThird separately accepts foreign iBeacon advertisements
 * and gives them fixed values.
 */
package com.valrovex.library_device.lbdev

import android.text.TextUtils
import com.valrovex.library_device.bean.LbBleDevice
import com.valrovex.library_device.config.extractBytes
import com.valrovex.library_device.config.getBootGeneration
import com.valrovex.library_device.config.getTypeNameByDeviceName
import com.valrovex.library_device.config.getVersionAndGeneration
import com.valrovex.library_device.config.getVersionAndGenerationV2
import com.valrovex.library_device.config.isConnectable
import com.valrovex.library_device.config.isLongAdv
import com.valrovex.library_device.config.isTypeCorrect
import com.valrovex.library_device.config.mergeExpand
import com.valrovex.library_device.config.switchVersion
import com.valrovex.library_device.util.ScanRecordUtil

/**
 * Description
 * 路标
 */
object LbBeacon {
    private const val currentType = 0x32
    private const val oldName = "NBAX-"
    private const val newName = "NB-AX"
    private const val posPower = 1
    private const val posVersion = 8
    private const val posAdvExpand = 9
    private const val ADV_IBEACON_RECORD = 0x4C

    private fun parseV2(scanRecordUtil: ScanRecordUtil): LbBleDevice? {
        // Any exception, such as a missing 0x424C record or a null version, becomes null, so parse
        // can try the older routes.
        return try {
            val deviceName = scanRecordUtil.deviceName ?: ""
            val manResponseData: ByteArray? =
                scanRecordUtil.getManufacturerSpecificData(0x424C)
            val manResponseData0: ByteArray? =
                scanRecordUtil.getManufacturerSpecificData(0x424D)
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
                val expand0 =
                    extractBytes(
                        manResponseData0,
                        1,
                        manResponseData0[0].toInt() and 0xFF
                    )
                //合并两个包里的扩展数据
                expand = mergeExpand(expand, expand0)
            }
            //设备名为空时从扩展数据中取版本和代数
            val expandPar = ExpandParseUtilV2.parse(expand)
            if (!TextUtils.isEmpty(deviceName)) {
                val data = getVersionAndGenerationV2(deviceName)
                device.deviceIterationNumber = data!![0]
                device.version = data[1]
            } else {
                device.deviceIterationNumber = expandPar.generation
                // With no version entry in the block, version keeps its default empty string. A
                // null from switchVersion makes this assertion throw, and the result becomes null.
                device.version = expandPar.version!!
            }
            device.isNewProtocol = true
            // The MAC check comes after name and version handling, so a block without the marker
            // still discards everything parsed above.
            if (expandPar.mac == null) return null
            device.restartFlag = expandPar.restartFlag
            device
        } catch (e: Exception) {
            null
        }
    }
    /**
     * Reads manufacturer data under 0x004C, the company identifier iBeacon uses. It needs at least
     * 20 bytes with byte 0 equal to 2 and otherwise returns null. The result gets no device name.
     */
    @JvmStatic
    fun parseThird(scanRecordUtil: ScanRecordUtil): LbBleDevice? {
        return try {
            val deviceName = scanRecordUtil.deviceName
            val manResponseData = scanRecordUtil.getManufacturerSpecificData(
                ADV_IBEACON_RECORD
            )
            var uuid: ByteArray? = null
            val device: LbBleDevice
            device = LbBleDevice()
            device.lbBleType = currentType
            if (manResponseData != null && manResponseData.size >= 16 + 4) {
                if (manResponseData[0] == 2.toByte()) {
                    // Offset 2 and the argument 16 + 2 go to extractBytes; the 20-byte minimum
                    // covers offset 2 plus 18 bytes.
                    uuid =
                        extractBytes(
                            manResponseData,
                            2,
                            16 + 2
                        )
                } else {
                    return null
                }
            } else {
                return null
            }
            device.uuid = uuid
            // None of these values come from the advertisement: power is fixed at 40, generation
            // at "99" and version at "1", and isThird marks the device as foreign.
            device.power = 40
            device.deviceIterationNumber="99"
            device.isThird = true
            device.version = "1"
            device
        } catch (e: Exception) {
          null
        }
    }

    @JvmStatic
    fun parse(scanRecordUtil: ScanRecordUtil) :LbBleDevice? {
        val deviceName = scanRecordUtil.deviceName ?: ""
        val lbBleDevice = parseV2(scanRecordUtil)
        if (lbBleDevice != null) {
            lbBleDevice.lbBleType = currentType
            lbBleDevice.deviceName = deviceName
            return lbBleDevice
        }
        //老的产测数据
        val device: LbBleDevice
        device = LbBleDevice()
        device.lbBleType = currentType
        device.deviceName = deviceName
        val manResponseData = scanRecordUtil.getManufacturerSpecificData(0x424C)
        // A connectable device is judged by name: only the type prefixes NB-AX and NBAX- or the
        // exact name NBAX-BOOT pass. A boot name returns at once without power or version.
        // Otherwise power is byte 1 of 0x424C if that record has more than one byte, else 100.
        if (isConnectable(deviceName)) {
            if (getTypeNameByDeviceName(deviceName) != newName && getTypeNameByDeviceName(
                    deviceName
                ) != oldName && deviceName != "NBAX-BOOT"
            ) {
                return null
            }
            if (deviceName.contains("BOOT")) {
                device.isBoot = true
                device.deviceIterationNumber = getBootGeneration(deviceName)
                return device
            }
            val data = getVersionAndGeneration(deviceName)
            device.deviceIterationNumber = data!![0]
            device.version = data[1]
            device.power =
                if (manResponseData!!.size > 1) manResponseData[posPower].toInt() and 0xFF else 100
        } else {
            // A non-connectable device needs a long advertisement of at least 10 bytes: byte 1
            // holds power, byte 8 the version code and byte 9 the block length. The block starts
            // at byte 10, so a length of 2 takes bytes 10 and 11.
            if (!isTypeCorrect(currentType,manResponseData!!)) {
                return null
            } else if (!isLongAdv(manResponseData)) {
                return null
            } else if (manResponseData.size < posAdvExpand + 1) {
                return null
            }
            if (manResponseData.size < posAdvExpand) {
                return null
            }
            val expand = extractBytes(
                manResponseData,
                posAdvExpand + 1,
                manResponseData[posAdvExpand].toInt() and 0xFF
            )
            // Generation stays "0" when the block has no 0x0F entry.
            device.deviceIterationNumber = ExpandParseUtil.parse(expand).generation
            device.power = manResponseData[posPower].toInt() and 0xFF
            device.version = switchVersion(manResponseData[posVersion].toInt() and 0xFF)!!
        }
        return device
    }

    /**
     * Reads only generation entries (kind 0x0F), as the decimal value of the byte after the
     * header. So [0x1F, 0x03] gives "3" and the walk ends at index 2; entries of other kinds are
     * skipped by their high-nibble length.
     */
    private class ExpandParseUtil {
        var generation: String = "0"

        companion object {
            private const val TYPE_GENERATION = 0x0F
            fun parse(expand: ByteArray): ExpandParseUtil {
                val expandParseUtil = ExpandParseUtil()
                var type = 0
                var index = 0
                var i = 0
                while (i < expand.size) {
                    index = i++
                    type = (expand[index].toInt() and 0xFF) / 16
                    val value = index
                    index = i
                    if ((((expand[value].toInt() and 0xFF)) % 16 == TYPE_GENERATION )) {
                        expandParseUtil.generation = ""+(expand[index].toInt() and 0xFF)
                    }
                    i = index + type
                }
                return expandParseUtil
            }
        }
    }

    /**
     * Parses the vendor-format block. Kind-0 entries carry a marker byte for MAC, restart or SOS
     * count; kind 0x0E holds a version code for switchVersion, and kind 0x0F a decimal generation.
     * So [0x1F, 0x05, 0x1E, 0x12] sets generation "5" and the version from code 0x12.
     */
    private class ExpandParseUtilV2 {
        var mac: String? = null
        var restartFlag = false
        var generation: String = "0"
        var version: String? = ""

        private var helpSosTimeCount: Byte = 0

        companion object {
            private const val TYPE_COMMON = 0
            private const val TYPE_GENERATION = 0x0F
            private const val TYPE_VERSION = 0x0E
            private const val TYPE_MAC = 1
            private const val TYPE_RESTART = 0x04
            private const val TYPE_HELP_SOS_TIME_COUNT = 2
            fun parse(expand: ByteArray): ExpandParseUtilV2 {
                val expandParseUtil = ExpandParseUtilV2()
                var type = 0
                var index = 0
                var i = 0
                while (i < expand.size) {
                    index = i++
                    type = (expand[index].toInt() and 0xFF) / 16
                    val value = index
                    index = i
                    // A repeated kind overwrites the earlier value. A header in the last position
                    // reads past the array and throws, which parseV2 turns into null.
                    when ((((expand[value].toInt() and 0xFF)) % 16)) {
                        TYPE_COMMON -> {
                            if ((expand[index].toInt() and 0xFF) == TYPE_MAC) {
                                expandParseUtil.mac="123";
                            } else if ((expand[index].toInt() and 0xFF) == TYPE_RESTART) {
                                expandParseUtil.restartFlag = true
                            } else if ((expand[index].toInt() and 0xFF) == TYPE_HELP_SOS_TIME_COUNT) {
                                // The SOS count is the byte after the marker, so its header needs
                                // a high nibble of at least 2, such as 0x20, for the next entry to
                                // start after it.
                                i++
                                expandParseUtil.helpSosTimeCount = expand[i]
                            }
                        }
                        TYPE_VERSION -> expandParseUtil.version =
                            switchVersion(
                                expand[index].toInt() and 0xFF
                            )
                        TYPE_GENERATION -> {
                            expandParseUtil.generation =
                                "" + (expand[index].toInt() and 0xFF)
                        }
                    }
                    i = index + type
                }
                return expandParseUtil
            }

            /**
             * 功能：int转十六进制String，不足2位前面补0
             */
            private fun format2String(value: Int): String {
                // Only values below 16 are padded, so 10 becomes "0a". toHexString gives
                // lower-case digits, more than two for 256 and above, and eight for negatives.
                return if (value < 16) "0" + Integer.toHexString(value) else Integer.toHexString(value)
            }
        }
    }
}
