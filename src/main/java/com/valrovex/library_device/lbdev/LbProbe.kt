/*
 * Turns a BLE scan record into an LbBleDevice of type currentType, or returns null when the record
 * does not match. parse first tries parseV2, which uses ExpandParseUtilV2 to decode the newer
 * layout from the 16972 and 16973 manufacturer records. That result is accepted only when a MAC
 * marker is present, and all its exceptions become null. Otherwise legacy rules apply: connectable
 * devices are identified by name and may add IMEI and platform from the 16973 record.
 * Non-connectable devices are read at fixed offsets, and ExpandParseUtil decodes their expansion
 * bytes, merged with the 16973 body when present.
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
import com.valrovex.library_device.config.isLongAdv
import com.valrovex.library_device.config.isTypeCorrect
import com.valrovex.library_device.config.mergeExpand
import com.valrovex.library_device.config.switchVersion
import com.valrovex.library_device.util.ScanRecordUtil

object LbProbe {

    private const val currentType: Int = 51
    private const val oldName: String = "NBT-"
    /**
     * Name prefixes accepted on the connectable path. The exact boot name is also let through.
     */
    private const val newName: String = "NB-T"

    //公共
    private const val posPower: Int = 1

    //传统广播包
    private const val posVersion: Int = 10
    /**
     * Legacy non-connectable layout: the version code is at byte 10, the expansion length at byte
     * 11, and the body starts at byte 12.
     */
    private const val posAdvExpand: Int = 11
    /**
     * In the 16973 record the length byte sits at index 0 and the body follows it.
     */
    private const val posResExpand: Int = 0

    /**
     * @param scanRecordUtil 需要进行解析的蓝牙
     * @return 若解析数据异常会返回Null或者异常，建议进行try catch处理加强应用稳定性
     */
    @JvmStatic
    fun parse(scanRecordUtil: ScanRecordUtil): LbBleDevice? {
        val deviceName: String = scanRecordUtil.deviceName ?: ""
        // A non-null result from parseV2 has already passed its MAC check. Type and name are set
        // here because parseV2 leaves them unset.
        var lbBleDevice = parseV2(scanRecordUtil)
        if (lbBleDevice != null){
            lbBleDevice.lbBleType = currentType
            lbBleDevice.deviceName = deviceName
            return lbBleDevice
        }
        lbBleDevice = LbBleDevice()
        lbBleDevice.lbBleType = currentType
        lbBleDevice.deviceName = deviceName
        // Both records are fetched up front. 16972 is later dereferenced with !!, so its absence
        // throws to the caller, while 16973 is optional on every path.
        val manufacturerData = scanRecordUtil.getManufacturerSpecificData(16972)
        val manufacturerData2 = scanRecordUtil.getManufacturerSpecificData(16973)
        if (isConnectable(deviceName)) {
            //广播包可连接解析规则
            if (getTypeNameByDeviceName(deviceName) != newName && getTypeNameByDeviceName(deviceName) != oldName && deviceName != "NBT-BOOT") {
                return null
            }
            // Boot names return before any manufacturer data is read, so a boot device needs
            // neither record.
            if (deviceName.contains("BOOT")) {
                lbBleDevice.isBoot = true
                lbBleDevice.deviceIterationNumber = (getBootGeneration(deviceName))
                return (lbBleDevice)
            }
            val tempGenerationAndVersion =
                getVersionAndGeneration(deviceName)!!
            lbBleDevice.deviceIterationNumber = (tempGenerationAndVersion[0])
            lbBleDevice.version = (tempGenerationAndVersion[1])
            // The declared length of the second record is clamped to the bytes after its length
            // byte. For example, a 6-byte record declaring 9 yields min(9, 5) = 5, and a one-byte
            // record yields length 0.
            if (manufacturerData2 != null && manufacturerData2.size > 0) {
                val bodyBat = extractBytes(
                    manufacturerData2,
                    posResExpand + 1,
                    minOf(manufacturerData2[posResExpand].toInt() and 0xFF, manufacturerData2.size - posResExpand - 1)
                )
                val expandPraseUtil = ExpandParseUtil.parse(bodyBat)
                // With no IMEI record, imei stays the parser's initial empty string. !! throws
                // only if getImeiByRecord produced null.
                lbBleDevice.imei = (expandPraseUtil.imei!!)
                lbBleDevice.platform = (expandPraseUtil.platform)
            }
            // Power falls back to 100 when the first record is only one byte long.
            lbBleDevice.power = if (manufacturerData!!.size > posPower) (manufacturerData[posPower].toInt() and 0xFF) else 100
        } else {
            //广播包不可连接解析规则
            if (manufacturerData!!.size < posAdvExpand) {
                return null
            }
            if (!isTypeCorrect(currentType, manufacturerData)) {
                return null
            }
            if (!isLongAdv(manufacturerData)) {
                return null
            }
            if (manufacturerData.size < posAdvExpand + 1) {
                return null
            }
            // The declared body length is clamped to the bytes remaining after the length byte, as
            // in the connectable branch.
            val size: Int = minOf(manufacturerData[posAdvExpand].toInt() and 0xFF, manufacturerData.size - posAdvExpand - 1)
            val bodyBat = extractBytes(manufacturerData, posAdvExpand + 1, size)
            var expandPraseUtil: ExpandParseUtil?
            if (manufacturerData2 != null && manufacturerData2.size > 0) {
                val size2: Int =
                    minOf(manufacturerData2[posResExpand].toInt() and 0xFF, manufacturerData2.size - posResExpand - 1)
                var bodyBat2 = bodyBat
                bodyBat2 =
                    mergeExpand(
                        bodyBat2,
                        extractBytes(manufacturerData2, posResExpand + 1, size2)
                    )
                expandPraseUtil = ExpandParseUtil.parse(
                    bodyBat2
                )
                lbBleDevice.imei = (expandPraseUtil.imei!!)
                lbBleDevice.platform = (expandPraseUtil.platform)
            } else {
                // Without the second record, IMEI and platform are read from the first record alone.
                expandPraseUtil = ExpandParseUtil.parse(
                    bodyBat
                )
                lbBleDevice.imei = (expandPraseUtil.imei!!)
                lbBleDevice.platform = (expandPraseUtil.platform)
            }
            // Generation comes from the expansion data and is "0" when no generation record is
            // present. Version comes from byte 10 through switchVersion, whose null result makes
            // !! throw.
            lbBleDevice.deviceIterationNumber = (expandPraseUtil.generation)
            lbBleDevice.version =
                (switchVersion(manufacturerData[posVersion].toInt() and 0xFF)!!)
            lbBleDevice.power = (manufacturerData[posPower].toInt() and 0xFF)
        }
        return (lbBleDevice)
    }

    /**
     * Decodes legacy expansion records whose header byte holds the payload length in its high
     * nibble and the type in its low nibble. For example, 0x2F means two payload bytes of the
     * generation type.
     */
    private class ExpandParseUtil {
        // IMEI
        var imei: String? = ""
        // 设备代数
        var generation: String = "0"

        private var isNormal = true
        private var timeCount = ""

        var platform = 0
        private var devStatus: Byte = 1

        companion object {
            // 状态
            private const val TYPE_STATUS = 0x01

            // IMEI
            private const val TYPE_IMEI = 0x02

            // 使用时间
            private const val TYPE_TIMECOUNT = 0x03

            // 设备代数
            private const val TYPE_GENERATION = 0x0F

            fun parse(expand: ByteArray): ExpandParseUtil {
                val result = ExpandParseUtil()
                var i = 0
                while (i < expand.size) {
                    val lenAndType: Int = (expand[i++].toInt() and 0xFF)
                    val len: Int = lenAndType / 16
                    // A header with no byte after it, or a length running past the end, stops
                    // decoding and keeps what was read so far.
                    if (i >= expand.size || i + len > expand.size) {
                        break
                    }
                    when (val type: Int = lenAndType % 16) {
                        TYPE_STATUS -> {
                            result.isNormal = ((expand[i]).toInt() and 0xFF) == 1
                            result.devStatus = expand[i]
                        }

                        TYPE_IMEI -> {
                            // The IMEI spans the payload from i to i + len - 1, and its last byte
                            // also yields the platform.
                            result.imei = getImeiByRecord(expand, i, i + len - 1)
                            result.platform = getPlatformByRecord(expand[i + len - 1])
                        }

                        // A time count is kept only when there are exactly four payload bytes,
                        // rendered as eight hex digits; for example, 00 01 0A FF gives "00010aff".
                        // Any other length stores an empty string.
                        TYPE_TIMECOUNT -> result.timeCount =
                            if (len == 4) {
                                val a = format2String((expand[i].toInt() and 0xFF))
                                val b = format2String((expand[i + 1].toInt() and 0xFF))
                                val c = format2String((expand[i + 2].toInt() and 0xFF))
                                val d = format2String((expand[i + 3].toInt() and 0xFF))
                                a + b + c + d
                            } else {
                                ""
                            }

                        TYPE_GENERATION -> result.generation = "" + (expand[i].toInt() and 0xFF)

                    }
                    // Unknown types are skipped by their length.
                    i += len
                }
                return result
            }

            /**
             * Pads values below 16 to two digits; for example, 10 becomes "0a", because
             * Integer.toHexString writes lowercase without padding.
             */
            private fun format2String(i: Int): String {
                return if (i < 16) "0" + Integer.toHexString(i) else Integer.toHexString(i)
            }
        }
    }

    /**
     * Decodes the new-layout expansion data. The header's low nibble selects status, external
     * module, generation or a common record. A common record's first payload byte is a subtype
     * (MAC, IMEI, restart, time count or help-SOS time count), and len counts that subtype byte.
     */
    private class ExpandParseUtilV2 {
        // IMEI
        var imei: String? = ""
        // 设备代数
        private var generation: String = "0"
        var restartFlag = false
        private var timeCount = ""
        private var status: Byte = 0

        var platform = 0

        var externalModule:Byte = 0
        private var helpSosTimeCount: Byte = 0
        var mac: String? = null

        companion object {
            private const val TYPE_COMMON = 0x00

            // 状态
            private const val TYPE_STATUS = 0x01
            private const val TYPE_EXTERNAL_MODULE = 0x02
            /**
             * Although it shares the value 0x02 with TYPE_EXTERNAL_MODULE, this constant is
             * compared only against the common-record subtype, never against the header type.
             */
            private const val TYPE_HELP_SOS_TIME_COUNT = 0x02

            private const val TYPE_MAC = 0x01

            // IMEI
            private const val TYPE_IMEI = 0x03

            // 重启标志位
            private const val TYPE_RESTART = 0x04

            // 计时
            private const val TYPE_TIME_COUNT = 0x05

            // 设备代数
            private const val TYPE_GENERATION = 0x0F
            private fun format2String(i: Int): String {
                return if (i < 16) "0" + Integer.toHexString(i) else Integer.toHexString(i)
            }

            fun parse(expand: ByteArray): ExpandParseUtilV2 {
                val result = ExpandParseUtilV2()
                var position = 0
                // Payload reads are not checked against expand.size. An index past the end throws,
                // and parseV2 turns that into null.
                while (position < expand.size) {
                    val lenAndType: Int = (expand[position++].toInt() and 0xFF)
                    val len: Int = lenAndType / 16
                    when ((lenAndType % 16)) {
                        TYPE_STATUS -> result.status = (expand[position])

                        TYPE_EXTERNAL_MODULE -> result.externalModule=(expand[position])

                        TYPE_COMMON -> {
                            val commonType = (expand[position].toInt() and 0xFF)
                            when (commonType) {
                                // 只标记存在 MAC 字段，不解析具体值
                                TYPE_MAC -> result.mac = "123"

                                TYPE_IMEI -> {
                                    val from = position + 1
                                    // The IMEI occupies the eight bytes after the subtype, from
                                    // position + 1 through position + 8, whatever len says. The
                                    // last of those bytes also gives the platform.
                                    val end = position + 8
                                    result.imei = getImeiByRecord(expand, from, end)
                                    result.platform = getPlatformByRecord(expand[end])
                                }

                                TYPE_RESTART -> result.restartFlag = true

                                TYPE_TIME_COUNT -> result.timeCount  =
                                    if (len == 5) {
                                        val a = format2String((expand[position + 1].toInt() and 0xFF))
                                        val b = format2String((expand[position + 2].toInt() and 0xFF))
                                        val c = format2String((expand[position + 3].toInt() and 0xFF))
                                        val d = format2String((expand[position + 4].toInt() and 0xFF))
                                        a + b + c + d
                                    } else {
                                        ""
                                    }
                                TYPE_HELP_SOS_TIME_COUNT -> {
                                    result.helpSosTimeCount=(expand[position + 1])
                                }
                            }
                        }

                        // Generation is decoded but stays private, so parseV2 still takes the
                        // generation from the device name.
                        TYPE_GENERATION -> result.generation = "" + (expand[position].toInt() and 0xFF)

                    }
                    position += len

                }
                return result
            }
        }
    }


    /**
     * Builds a new-layout device or returns null. Every exception, including a missing 16972
     * record, a short array or a null from getVersionAndGenerationV2, is caught and also yields
     * null.
     */
    private fun parseV2(scanRecordUtil: ScanRecordUtil): LbBleDevice? {
        return try {
            val deviceName: String = scanRecordUtil.deviceName ?: ""
            val manufacturerData = scanRecordUtil.getManufacturerSpecificData(16972)
            val manufacturerData2 = scanRecordUtil.getManufacturerSpecificData(16973)
            val lbBleDevice = LbBleDevice()
            if (!isTypeCorrect(currentType, manufacturerData!!)) {
                return null
            }
            lbBleDevice.power = (manufacturerData[posPower].toInt() and 0xFF)
            // 新协议：扩展数据长度在下标2，扩展数据从下标3开始
            val size: Int = (manufacturerData[2].toInt() and 0xFF)
            var bodyBat = extractBytes(manufacturerData, 3, size)
            // The 16973 record contributes only if it has a length byte plus a body. The length
            // sits at index 0 and the body starts at index 1.
            if (manufacturerData2 != null && manufacturerData2.size > 1) {
                val size2: Int = (manufacturerData2[0].toInt() and 0xFF)
                val bodyBat2 = extractBytes(manufacturerData2, 1, size2)
                bodyBat = mergeExpand(bodyBat, bodyBat2)
            }
            val expandPraseUtil = ExpandParseUtilV2.parse(bodyBat)
            val tempGenerationAndVersion: Array<String> = getVersionAndGenerationV2(deviceName)!!
            lbBleDevice.deviceIterationNumber = tempGenerationAndVersion[0]
            lbBleDevice.version = tempGenerationAndVersion[1]
            lbBleDevice.isNewProtocol = true
            // Only imei, platform, externalModule and restartFlag are copied out. Status, the time
            // counts and generation stay inside the parser.
            lbBleDevice.imei = expandPraseUtil.imei!!
            lbBleDevice.platform = expandPraseUtil.platform
            lbBleDevice.externalModule=expandPraseUtil.externalModule
            lbBleDevice.restartFlag = expandPraseUtil.restartFlag
            // Without a MAC marker the device is rejected, so parse falls back to the legacy
            // rules.
            if (expandPraseUtil.mac != null) lbBleDevice else null

        } catch (e: Exception) {
            null
        }

    }
}
