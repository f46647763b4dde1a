/*
 * Turns a BLE scan record into an LbBleDevice of type 0x31, or returns null when the record does
 * not match. parse first tries parseV2, which reads the newer tagged expansion format, and uses
 * its result whenever it yields a device. Only otherwise does parse fall back to the older
 * layouts, chosen by whether isConnectable accepts the device name. Both paths read manufacturer
 * data under ids 16972 (advertisement) and 16973 (scan response). Each may merge an expansion
 * block from both before passing it to one of two nested parsers, which share a header byte scheme
 * but know different tags.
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
import com.valrovex.library_device.config.isLongAdv
import com.valrovex.library_device.config.isTypeCorrect
import com.valrovex.library_device.config.mergeExpand
import com.valrovex.library_device.config.switchVersion
import com.valrovex.library_device.util.ScanRecordUtil

object LbButton {
    private val oldName = "NBAN-"
    private val newName = "NB-AN"
    /**
     * Type byte checked by isTypeCorrect and written to lbBleType on every device this object
     * returns.
     */
    private const val currentType = 0x31

    /**
     * Offsets in the legacy long advertisement: the version byte is at 16, and the expansion
     * length byte is at 17, with the expansion data starting at 18.
     */
    private const val posVersion = 16
    private const val posPower = 1
    private const val posAdvExpand = 17
    private const val posAdvRspExpandConnected = 8
    private const val posAdvRspExpand = 0

    /**
     * Holds fields decoded from the newer expansion block; fields with no matching record keep
     * their defaults, e.g. generation stays "0".
     */
    private class ExpandParseUtilV2 {
        companion object {
            private const val TYPE_COMMON = 0x00
            private const val TYPE_MAC = 0x01
            private const val TYPE_HELP_SOS_TIME_COUNT = 0x02
            private const val TYPE_IMEI = 0x03
            private const val TYPE_RESTART = 0x04
            private const val TYPE_TIME_COUNT = 0x05
            private const val TYPE_VERSION = 0x0E
            private const val TYPE_GENERATION = 0x0F
            /**
             * Each record starts with a header byte whose high nibble is the payload length and
             * low nibble the tag, e.g. 0x50 gives length 5 and tag 0. After the header, i points
             * at the payload and i += type skips it, so a zero length still advances one byte and
             * the loop ends. Reads here are not bounds-checked, so a truncated record throws,
             * which parseV2 turns into null.
             */
            fun parse(expand: ByteArray): ExpandParseUtilV2 {
                val res = ExpandParseUtilV2()
                var i = 0
                while (i < expand.size) {
                    val byte = expand[i++].toInt() and 0xFF
                    val type = byte / 16
                    val typeSign = byte % 16
                    when (typeSign) {
                        TYPE_COMMON -> {
                            // For tag 0 the first payload byte is a sub-type that picks which
                            // field the rest of the payload fills.
                            if (expand[i].toInt() and 0xFF == TYPE_MAC) {
                                res.mac = "123"
                            } else if (expand[i].toInt() and 0xFF == TYPE_IMEI) {
                                // IMEI is taken from i+1 to i+8, and the platform byte is read at
                                // i+8, so this record needs nine payload bytes.
                                res.imei = getImeiByRecord(expand, i + 1, i + 8)
                                res.platform = getPlatformByRecord(expand[i + 8])
                            } else if (expand[i].toInt() and 0xFF == TYPE_RESTART) {
                                res.restartFlag = true
                            } else if (expand[i].toInt() and 0xFF == TYPE_TIME_COUNT) {
                                // Only a five-byte payload (sub-type plus four bytes) is read as a
                                // time count, e.g. 05 01 0A FF 10 becomes "010aff10"; any other
                                // length empties it.
                                if (type == 5) {
                                    res.timeCount = "${format2String(expand[i + 1].toInt() and 0xFF)}" +
                                            format2String(expand[i + 2].toInt() and 0xFF) +
                                            format2String(expand[i + 3].toInt() and 0xFF) +
                                            format2String(expand[i + 4].toInt() and 0xFF)
                                } else {
                                    res.timeCount = ""
                                }
                            } else if (expand[i].toInt() and 0xFF == TYPE_HELP_SOS_TIME_COUNT) {
                                res.helpSosTimeCount = expand[i + 1]
                            }
                        }

                        // Version and generation records use only their first payload byte, and
                        // generation is kept as a decimal string.
                        TYPE_VERSION -> res.version = switchVersion(expand[i].toInt() and 0xFF)
                        TYPE_GENERATION -> res.generation = "${expand[i].toInt() and 0xFF}"
                    }
                    i += type
                }
                return res
            }

            /**
             * Pads to two lowercase hex digits: 10 gives "0a" and 200 gives "c8", so four bytes
             * always join into eight characters.
             */
            private fun format2String(value: Int): String =
                if (value < 16) "0" + Integer.toHexString(value)
                else Integer.toHexString(value)
        }

        private var timeCount: String? = null
        var mac: String? = null
        var imei: String? = null
        var generation: String = "0"
        var version: String? = ""
        private var helpSosTimeCount: Byte = 0x00
        var restartFlag = false
        var platform: Int = 0x00
    }

    /**
     * Legacy expansion parser; only generation is read by parse.
     */
    private class ExpandParseUtil {
        private var timeCount: String = ""
        var generation: String = "0"

        companion object {
            private const val TYPE_TIMECOUNT = 0x01
            private const val TYPE_GENERATION = 0x0F
            fun parse(expand: ByteArray): ExpandParseUtil {
                val res = ExpandParseUtil()
                var i = 0
                while (i < expand.size) {
                    val byte = expand[i++].toInt() and 0xFF
                    val type = byte / 16
                    val typeSign = byte % 16
                    when (typeSign) {
                        TYPE_TIMECOUNT -> {
                            // A time count needs length 4 and all four bytes in range; otherwise
                            // it becomes empty rather than throwing.
                            res.timeCount = if (type == 4 && i + 3 < expand.size) {
                                "${format2String(expand[i].toInt() and 0xFF)}" +
                                        format2String(expand[i + 1].toInt() and 0xFF) +
                                        format2String(expand[i + 2].toInt() and 0xFF) +
                                        format2String(expand[i + 3].toInt() and 0xFF)
                            } else {
                                ""
                            }
                        }

                        // E.g. [0x1F, 0x03]: the header gives length 1 and tag 0xF, generation
                        // becomes "3", and i moves to 2, ending the loop.
                        TYPE_GENERATION -> if (i < expand.size) res.generation = "${expand[i].toInt() and 0xFF}"
                    }
                    i += type
                }
                return res
            }

            private fun format2String(value: Int): String =
                if (value < 16) "0" + Integer.toHexString(value)
                else Integer.toHexString(value)
        }
    }

    /**
     * A device from parseV2 takes precedence, and only its type and name are set here. Exceptions
     * on the legacy path are not caught here and reach the caller.
     */
    @JvmStatic
    fun parse(scanRecordUtil: ScanRecordUtil): LbBleDevice? {
        val deviceName = scanRecordUtil.deviceName ?: ""
        parseV2(scanRecordUtil)?.also {
            it.lbBleType = currentType
            it.deviceName = deviceName
            return it
        }

        val res = LbBleDevice()
        res.lbBleType = currentType
        res.deviceName = deviceName
        val dataByte = scanRecordUtil.getManufacturerSpecificData(16972)
        val rspDataByte = scanRecordUtil.getManufacturerSpecificData(16973)

        // Connectable names use a short advertisement with the IMEI in the scan response; other
        // names must carry the long advertisement.
        if (isConnectable(deviceName)) {
            // 已连接版本
            if (getTypeNameByDeviceName(deviceName) == newName ||
                getTypeNameByDeviceName(deviceName) == oldName ||
                deviceName == "NBAN-BOOT"
            ) {

                // Boot-mode devices get only the flag and a generation taken from the name;
                // manufacturer data is not read.
                if (deviceName.contains("BOOT")) {
                    res.isBoot = true
                    res.deviceIterationNumber = getBootGeneration(deviceName)
                } else {
                    // 当前类型标志位
                    if (!isTypeCorrect(currentType, dataByte!!)) {
                        return null
                    }
                    // platform byte sits at index 7
                    if (rspDataByte == null || rspDataByte.size < 8) {
                        return null
                    }
                    // IMEI spans bytes 0 to 7 of the scan response, while version and generation
                    // come from the device name, not the data.
                    res.imei = getImeiByRecord(rspDataByte, 0, 7)!!

                    val (generationNumber, versionName) = getVersionAndGeneration(deviceName)!!
                    res.deviceIterationNumber = generationNumber
                    res.version = versionName
                    // Power falls back to 100 when the advertisement holds only the type byte.
                    res.power = if (dataByte.size > 1) dataByte[1].toInt() and 0xff else 100
                    res.platform = getPlatformByRecord(rspDataByte[7])
                    if (rspDataByte.size > 8) {
                        extractBytes(rspDataByte, 9, rspDataByte[8].toInt() and 0xFF)
                    }

                }


            } else {
                return null
            }
        } else {
            //未连接版本
            if (dataByte!!.size < 17) {
                return null
            }
            if (!isTypeCorrect(currentType, dataByte)) {
                return null
            }
            if (!isLongAdv(dataByte)) {
                return null
            }
            val newExpand = dataByte
            res.imei = getImeiByRecord(newExpand, 2, 9)!!
            res.platform = getPlatformByRecord(newExpand[9])

            if (dataByte.size < 18) {
                return null
            }

            res.power = dataByte[1].toInt() and 0xff
            // The scan-response block, if non-empty, has its length at byte 0 and data from byte
            // 1. Only generation comes from the merged expansion; the version comes from the fixed
            // byte at 16.
            extractBytes(dataByte, posAdvExpand + 1, dataByte[posAdvExpand].toInt() and 0xFF).apply {
                ExpandParseUtil.parse(
                    if (rspDataByte != null && rspDataByte.size > 0) {
                        mergeExpand(
                            this,
                            extractBytes(rspDataByte, 1, rspDataByte[0].toInt() and 0xff)
                        )
                    } else {
                        this
                    }
                ).also { extInfo ->
                    res.deviceIterationNumber = extInfo.generation
                    res.version = switchVersion(dataByte[posVersion].toInt() and 0xFF)!!


                }
            }
        }
        return res
    }

    /**
     * Any exception, including a null advertisement or an index past the end, yields null, so
     * parse can try the legacy layouts.
     */
    private fun parseV2(recordUtil: ScanRecordUtil): LbBleDevice? = try {
        val deviceName = recordUtil.deviceName ?: ""
        val dataByte = recordUtil.getManufacturerSpecificData(16972)
        val rspDataByte = recordUtil.getManufacturerSpecificData(16973)
        LbBleDevice().takeIf { isTypeCorrect(currentType, dataByte!!) }?.also{
            it.power = dataByte[1].toInt() and 0xff
            // Byte 2 holds the length of the expansion that starts at byte 3; a scan response of
            // at least two bytes adds a second block.
            val expand = extractBytes(dataByte, 3, dataByte[2].toInt() and 0xff).let { advExpand ->
                if (rspDataByte != null && rspDataByte.size>1){
                    mergeExpand(advExpand, extractBytes(rspDataByte,1,rspDataByte[0].toInt() and 0xff))
                } else {
                    advExpand
                }

            }
            ExpandParseUtilV2.parse(expand).also {deviceInfo->
                if (!TextUtils.isEmpty(deviceName)){
                    val (generationNumber, versionName) = deviceName.getVersionAndGenerationV2()!!
                    it.deviceIterationNumber = generationNumber
                    it.version = versionName
                }else{
                    it.deviceIterationNumber = deviceInfo.generation
                    it.version = deviceInfo.version!!
                }
                it.isNewProtocol = true
                it.imei = deviceInfo.imei ?: ""
                it.platform = deviceInfo.platform
                it.restartFlag = deviceInfo.restartFlag
                // This return leaves parseV2 itself: without a tag 0 record of sub-type TYPE_MAC
                // the result is null and parse falls back to the legacy path.
                if (deviceInfo.mac == null) return null
            }
        }
    }catch (e:Exception){null}
}
