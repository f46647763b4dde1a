/*
 * Turns a BLE scan record into a device entry of type 0x39. The 0x424C manufacturer record
 * supplies power and an expansion block, and an optional 0x424D record adds more expansion bytes.
 * The name supplies generation and version. The private parser then walks the merged block, and
 * the device is returned only if that block holds a MAC marker.
 */
package com.valrovex.library_device.lbdev

import com.valrovex.library_device.bean.LbBleDevice
import com.valrovex.library_device.config.extractBytes
import com.valrovex.library_device.config.getVersionAndGenerationV2
import com.valrovex.library_device.config.isTypeCorrect
import com.valrovex.library_device.config.mergeExpand
import com.valrovex.library_device.util.ScanRecordUtil

/**
 * Description
 * 智能电话
 */
object LbAOPhone {
    private const val currentType = 0x39
    private const val posPower = 1

    @JvmStatic
    fun parse(scanRecordUtil: ScanRecordUtil): LbBleDevice? {
        val deviceName = scanRecordUtil.deviceName ?: ""
        val manResponseData =
            scanRecordUtil.getManufacturerSpecificData(0x424C)
            val manResponseData0 =
                scanRecordUtil.getManufacturerSpecificData(0x424D)
        val device = LbBleDevice()
        device.deviceName = deviceName
        device.lbBleType = currentType
        // lbBleType and deviceName are set above, but a failed type check still discards the
        // device. Power is byte 1 and the expansion length is byte 2, so the bytes [t, 80, 2, a,
        // b] give power 80 and the block [a, b].
        if (!isTypeCorrect(currentType,manResponseData!!)) return null
        //电量
        device.power = manResponseData[posPower].toInt() and 0xFF
        //扩展数据
        var expand = extractBytes(
            manResponseData,
            posPower + 2,
            manResponseData[posPower + 1].toInt() and 0xFF
        )
        // The second record keeps its length at byte 0 and its data from byte 1; a record of one
        // byte or less is ignored.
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
        val expandParseUtil = ExpandParseUtil.parse(expand)
        // Only the MAC marker decides the result; the SOS count parsed from the block is not
        // copied to the device.
        if (expandParseUtil.mac == null) return null
        return device
    }

    private class ExpandParseUtil {
        var mac: String? = null
        private var helpSosTimeCount: Byte = 0

        companion object {
            private const val TYPE_COMMON = 0
            private const val TYPE_MAC = 1
            private const val TYPE_HELP_SOS_TIME_COUNT = 2
            fun parse(expand: ByteArray): ExpandParseUtil {
                val expandParseUtil = ExpandParseUtil()
                var type = 0
                var index = 0
                var i = 0
                // Each entry is a header byte: its low nibble is the kind and its high nibble is
                // how many bytes follow the header. So [0x10, 0x01] is a kind-0 entry whose value
                // marks the MAC, and the loop then moves to index 2.
                while (i < expand.size) {
                    index = i++
                    type = (expand[index].toInt() and 0xFF) / 16
                    val value = index
                    index = i
                    // A header in the last position has no value byte, so the walk stops there.
                    if (index >= expand.size) break
                    when (((expand[value].toInt() and 0xFF)) % 16) {
                        TYPE_COMMON -> {
                            if ((expand[index].toInt() and 0xFF) == TYPE_MAC) {

                                expandParseUtil.mac="123"

                            } else if ((expand[index].toInt() and 0xFF) == TYPE_HELP_SOS_TIME_COUNT) {
                                i++
                                if (i < expand.size) expandParseUtil.helpSosTimeCount = expand[i]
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
