/*
 * Turns one BLE scan record into an LbBleDevice of type currentType, or returns null when the
 * record does not match. parse first tries parseV2, which reads the newer layout from the
 * manufacturer records keyed 16972 and 16973. parseV2 accepts that layout only if its expansion
 * data carries a MAC marker, and any exception inside it yields null. Otherwise parse falls back
 * to the legacy rules: connectable devices are recognised by name, and non-connectable ones by
 * fixed byte offsets plus a length-prefixed expansion block that ExpandParseUtil decodes.
 */
package com.valrovex.library_device.lbdev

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

object LbLamp {

    // LIGHT, LAMP
    private const val currentType: Int = 52
    /**
     * Name prefixes accepted on the connectable path. getTypeNameByDeviceName(deviceName) must
     * equal one of them, unless the name is exactly the boot name.
     */
    private const val newName: String = "NB-ME"
    private const val oldName: String = "NBME-"

    //公共
    private const val posPower: Int = 1

    //传统广播包
    private const val posVersion: Int = 8
    /**
     * Legacy non-connectable layout: byte 8 is the version code given to switchVersion, byte 9 is
     * the expansion length, and the expansion body starts at byte 10.
     */
    private const val posAdvExpand: Int = 9

    /**
     * @param scanRecordUtil 需要进行解析的蓝牙
     * @return 若解析数据异常会返回Null或者异常，建议进行try catch处理加强应用稳定性
     */
    @JvmStatic
    fun parse(scanRecordUtil: ScanRecordUtil): LbBleDevice? {
        val deviceName = scanRecordUtil.deviceName ?: ""
        // parseV2 catches its own exceptions, so a non-null result means the new layout was
        // accepted. Its type and name are filled in here because parseV2 leaves them unset.
        var lbBleDevice = parseV2(scanRecordUtil)
        if (lbBleDevice != null){
            lbBleDevice.lbBleType = currentType
            lbBleDevice.deviceName = deviceName
            return lbBleDevice
        }
        lbBleDevice = LbBleDevice()
        lbBleDevice.lbBleType = currentType
        lbBleDevice.deviceName = deviceName
        // On the non-boot paths this record is dereferenced with !!, so if it is missing a
        // NullPointerException reaches the caller instead of a null return.
        val manufacturerData = scanRecordUtil.getManufacturerSpecificData(16972)
        if (isConnectable(deviceName)) {
            //广播包可连接解析规则
            if (getTypeNameByDeviceName(deviceName) != newName && getTypeNameByDeviceName(deviceName) != oldName && deviceName != "NBME-BOOT") {
                return null
            }
            // A boot name returns here with only isBoot and the boot generation set. Version and
            // power are not assigned, and no manufacturer data is needed.
            if (deviceName.contains("BOOT")) {
                lbBleDevice.isBoot = true
                lbBleDevice.deviceIterationNumber = getBootGeneration(deviceName)
                return lbBleDevice
            }
            val tempGenerationAndVersion = getVersionAndGeneration(deviceName)!!
            lbBleDevice.deviceIterationNumber = tempGenerationAndVersion[0]
            lbBleDevice.version = tempGenerationAndVersion[1]
            // Power is byte 1 when the record has at least two bytes. A one-byte record reports
            // 100.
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
            lbBleDevice.power = (manufacturerData[posPower].toInt() and 0xFF)
            // The declared body length is clamped to the bytes actually present after the length
            // byte. For example, a 14-byte record declaring 10 yields min(10, 14 - 9 - 1) = 4.
            val size: Int = minOf(manufacturerData[posAdvExpand].toInt() and 0xFF, manufacturerData.size - posAdvExpand - 1)
            var bodyBat = extractBytes(manufacturerData, posAdvExpand + 1, size)
            val expandPraseUtil = ExpandParseUtil.parse(bodyBat)
            lbBleDevice.deviceIterationNumber = expandPraseUtil.generation
            // switchVersion must return a non-null value for the version byte, otherwise !! throws
            // to the caller.
            lbBleDevice.version = switchVersion(manufacturerData[posVersion].toInt() and 0xFF)!!
        }
        return lbBleDevice
    }

    /**
     * Decodes the legacy expansion body as a run of records. Each header byte packs the payload
     * length in its high nibble and the type in its low nibble, and only the generation record is
     * kept. For example, bytes 1F 05 give len 1, type 0x0F and generation "5".
     */
    private class ExpandParseUtil {
        // 设备代数
        var generation: String = "0"

        companion object {
            // 设备代数
            private const val TYPE_GENERATION = 0x0F

            fun parse(expand: ByteArray): ExpandParseUtil {
                val result = ExpandParseUtil()
                var i = 0
                while (i < expand.size) {
                    val lenAndType: Int = (expand[i++].toInt() and 0xFF)
                    val len: Int = lenAndType / 16
                    val type: Int = lenAndType % 16
                    // A header with no byte after it, or a length running past the end, stops
                    // decoding and keeps whatever was read so far.
                    if (i >= expand.size || i + len > expand.size) {
                        break
                    }

                    when (type) {
                        TYPE_GENERATION -> result.generation = "" + (expand[i].toInt() and 0xFF)
                    }
                    // Records of unknown type are skipped by their length. A later generation
                    // record overwrites an earlier one.
                    i += len
                }
                return result
            }
        }
    }

    /**
     * New-layout counterpart that only looks for a type-0 record whose first payload byte equals
     * TYPE_MAC. Reads here are not checked against expand.size, so an index past the end throws,
     * and parseV2 turns that into null.
     */
    private class ExpandParseUtilV2 {
        var mac: String? = null

        companion object {
            private const val TYPE_COMMON = 0x00

            private const val TYPE_MAC = 0x01

            fun parse(expand: ByteArray): ExpandParseUtilV2 {
                val result = ExpandParseUtilV2()
                var position = 0
                while (position < expand.size) {
                    val lenAndType: Int = (expand[position++].toInt() and 0xFF)
                    val len: Int = lenAndType / 16
                    when (val type: Int = lenAndType % 16) {
                        TYPE_COMMON -> {
                            val commonType = (expand[position].toInt() and 0xFF)
                            // 只标记存在 MAC 字段，不解析具体值
                            if (commonType == TYPE_MAC) {
                                result.mac = "123"
                            }
                        }
                    }
                    // len counts the subtype byte, so a MAC record with len 1 advances past just
                    // that byte.
                    position += len

                }
                return result
            }
        }
    }

    /**
     * Builds a new-layout device, or returns null when the type check or the MAC check fails. A
     * missing 16972 record, a short array or a null name lookup throws inside the try and also
     * ends as null.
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
            // The 16973 record contributes only if it has a length byte plus at least one more
            // byte. Its length sits at index 0 and its body starts at index 1.
            if (manufacturerData2 != null && manufacturerData2.size > 1) {
                val size2: Int = (manufacturerData2[0].toInt() and 0xFF)
                val bodyBat2 = extractBytes(manufacturerData2, 1, size2)
                bodyBat = mergeExpand(bodyBat, bodyBat2)
            }
            val expandPraseUtil = ExpandParseUtilV2.parse(bodyBat)
            // In this layout the version and generation come from the device name, not from the
            // advertised bytes.
            val tempGenerationAndVersion: Array<String> = getVersionAndGenerationV2(deviceName)!!
            lbBleDevice.deviceIterationNumber = tempGenerationAndVersion[0]
            lbBleDevice.version = tempGenerationAndVersion[1]
            lbBleDevice.isNewProtocol = true
            // Without a MAC marker the record is rejected, so parse falls back to the legacy
            // rules.
            if (expandPraseUtil.mac != null) lbBleDevice else null

        } catch (e: Exception) {
            null
        }

    }
}
