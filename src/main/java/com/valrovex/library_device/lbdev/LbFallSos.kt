/*
 * Builds an LbBleDevice of type 0x05 from a scan record whose name isConnectable accepts and whose
 * type name equals "NB-TC", and returns null otherwise. Boot names get only the boot flag and a
 * generation. Other names need a matching type byte, a non-empty scan response and version data in
 * the name. The advertisement and scan-response expansions are merged and decoded by the nested
 * ExpandParseUtilV2, which fills IMEI, platform, external module and restart flag. All of this
 * runs inside one try, so any exception yields null.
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
import com.valrovex.library_device.util.ScanRecordUtil

object LbFallSos {
    private val newName = "NB-TC"
    private const val currentType = 0x05
    private const val posResExpand = 0
    private const val posAdvExpand = 2
    private const val posPower = 1
    @JvmStatic
    fun parse(scanRecordUtil: ScanRecordUtil): LbBleDevice? {
        return try {
            val deviceName = scanRecordUtil.deviceName ?: ""
            val res = LbBleDevice()
            res.lbBleType = currentType
            res.deviceName = deviceName
            val dataByte = scanRecordUtil.getManufacturerSpecificData(16972)
            val rspDataByte = scanRecordUtil.getManufacturerSpecificData(16973)
            if (!isConnectable(deviceName)) {
                return null
            }


            if (getTypeNameByDeviceName(deviceName) != newName) {
                return null
            }
            if (deviceName.contains("BOOT")) {
                res.isBoot = true
                res.deviceIterationNumber = getBootGeneration(deviceName)
            } else {
                // Three bytes are needed: type at 0, power at 1, expansion length at 2.
                if (dataByte!!.size < 3) {
                    return null
                }

                // Compares the raw first byte directly instead of calling isTypeCorrect.
                if (dataByte[0] != currentType.toByte()) {
                    return null
                }
                if (rspDataByte == null || rspDataByte.isEmpty()) {
                    return null
                }
                //广播
                val (generationNumber, versionName) = deviceName.getVersionAndGenerationV2()!!
                res.deviceIterationNumber = generationNumber
                res.version = versionName
                res.power = dataByte[1].toInt() and 0xff
                val expandAdv = extractBytes(dataByte, 3, dataByte[2].toInt() and 0xff)
                // The advertisement expansion starts at byte 3 with its length at byte 2, and the
                // scan-response block has its length at byte 0.
                val expand = mergeExpand(expandAdv, extractBytes(rspDataByte,1,rspDataByte[0].toInt() and 0xff))
                ExpandParseUtilV2.parse(expand).also {
                    // Asserting imei makes an expansion without an IMEI record end in null through
                    // the catch below.
                    res.imei = it.imei!!
                    res.isNewProtocol = true
                    res.platform = it.platform
                    res.externalModule = it.externalModule
                    res.restartFlag = it.restartFlag
                }
            }
            res
        } catch (e: Exception) {
            null
        }
    }

    private class ExpandParseUtilV2: Any() {
        var imei: String? = null
        var externalModule: Byte = 0x00
        var restartFlag = false
        var platform: Int = 0x00
        companion object{
            private const val TYPE_COMMON = 0X00
            private const val TYPE_EXTERNAL_MODULE = 0X02
            private const val TYPE_IMEI = 0x03
            private const val TYPE_RESTART = 0x04
            /**
             * Uses the same header scheme as the button parser: high nibble for length, low nibble
             * for tag, with i stepping past each payload. Each read here is bounds-checked, so
             * short data leaves fields at their defaults instead of throwing.
             */
            fun parse(expand: ByteArray): ExpandParseUtilV2 {
                val res = ExpandParseUtilV2()
                var i = 0
                while (i < expand.size) {
                    val byte = expand[i++].toInt() and 0XFF
                    val type = byte / 16
                    val typeSign = byte % 16
                    when (typeSign) {
                        TYPE_COMMON ->
                            if (i + 8 < expand.size && expand[i].toInt() and 0XFF == TYPE_IMEI) {
                                res.imei = getImeiByRecord(expand,i + 1, i + 8)
                                res.platform = getPlatformByRecord(expand[i + 8])
                            } else if (i < expand.size && expand[i].toInt() and 0XFF == TYPE_RESTART) {
                                res.restartFlag = true
                            }
                        // The external module is the first payload byte of tag 2.
                        TYPE_EXTERNAL_MODULE -> if (i < expand.size) res.externalModule = expand[i]

                    }
                    i += type
                }
                return res
            }
        }
    }
}
