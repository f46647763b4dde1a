/*
 * Builds an LbBleDevice of type 0x35 from a scan record. Non-connectable names take data from
 * manufacturer record 0x424C after type and long-advertisement checks, with the generation from an
 * expansion entry and the version from byte 8. Connectable names must carry an accepted prefix,
 * and then yield either a boot device or version, generation and power.
 */
package com.valrovex.library_device.lbdev

import com.valrovex.library_device.bean.LbBleDevice
import com.valrovex.library_device.config.extractBytes
import com.valrovex.library_device.config.getBootGeneration
import com.valrovex.library_device.config.getTypeNameByDeviceName
import com.valrovex.library_device.config.getVersionAndGenerationV2
import com.valrovex.library_device.config.isConnectable
import com.valrovex.library_device.config.isLongAdv
import com.valrovex.library_device.config.isTypeCorrect
import com.valrovex.library_device.config.switchVersion
import com.valrovex.library_device.util.ScanRecordUtil
import kotlin.text.contains

/**
 *Description :温湿查询
 */
internal object LbTemphum {
    private val oldName="NBAW-"
    private val newName="NB-AW"
    private const val currentType = 0x35
    private const val posPower = 1
    private const val posVersion = 8
    private const val posAdvExpand = 9


    @JvmStatic
    fun parse(scanRecordUtil: ScanRecordUtil): LbBleDevice? {
        // todo 有一些异常，解析过程也可以使用try catch
           val deviceName = scanRecordUtil.deviceName ?: ""
           val device = LbBleDevice()
           device.lbBleType = currentType
           device.deviceName = deviceName
           val data_adv = scanRecordUtil.getManufacturerSpecificData(0x424C)
           if (!isConnectable(deviceName)) {
               // Nine bytes are enough for the type and long-advertisement checks, but a tenth is
               // required before the length byte at index 9 is read.
               if (data_adv == null || data_adv.size < posAdvExpand)
                   return null

               if (!isTypeCorrect(currentType, data_adv)) {
                   return null
               }
               // 长广播
               if (!isLongAdv(data_adv)) {
                   return null
               }

               // 深度解析扩展数据
               if (data_adv.size < 9 + 1)
                   return null

               // The expansion data begins at byte 10, with its length taken from byte 9.
               val allExpand = extractBytes(
                   data_adv,
                   posAdvExpand + 1,
                   data_adv[posAdvExpand].toInt() and 0xff
               )

               val expandParseUtil = ExpandParseUtil.parse(allExpand)

               device.power = data_adv[posPower].toInt() and 0xff
               device.deviceIterationNumber = expandParseUtil.generation
               // The version comes from the fixed byte 8, while the generation comes from the
               // expansion; with no generation entry it stays "0".
               device.version = (data_adv[posVersion].toInt() and 0xff).switchVersion()!!
               return device
           } else {
               // Only names reducing to NB-AW or NBAW-, or the exact NBAW-BOOT, pass; any accepted
               // name containing BOOT becomes a boot device.
               if (getTypeNameByDeviceName(deviceName) != newName && getTypeNameByDeviceName(
                       deviceName
                   ) != oldName && deviceName != "NBAW-BOOT"
               ) {
                   return null
               }
               // 如果名称存在"BOOT"，则执行以下操作
               if (deviceName.contains("BOOT")) {
                   device.isBoot = true
                   device.deviceIterationNumber = deviceName.getBootGeneration()
                   return device
               }
               val map = getVersionAndGenerationV2(deviceName) ?: return null
               device.deviceIterationNumber = map[0]
               device.version = map[1]
               // Power defaults to 100 when the advertisement is missing or shorter than two
               // bytes.
               device.power = if(data_adv == null || data_adv.size<2) 100 else data_adv[1].toInt() and 0xff
               return device
           }



    }

    private class ExpandParseUtil {
        var temperature: Int = 0x80
        var humidity: Int = 0
        var generation: String = "0"

        companion object {
            private const val TYPE_GENERATION = 0x0F
            private const val TYPE_TEMPHUM = 0x01

            fun parse(expand: ByteArray): ExpandParseUtil {
                var index = 0
                val expandParseUtil = ExpandParseUtil()
                while (index < expand.size) {
                    // A header 0x1F gives length 1 and type 0x0F, so a following byte 0x05 sets
                    // generation "5". Each read is bounds-checked, so a truncated entry is skipped
                    // instead of throwing.
                    val temp = expand[index++].toInt() and 0xFF
                    val length = temp / 16
                    val type = temp % 16
                    when (type) {
                        TYPE_GENERATION -> if (index < expand.size) {
                            expandParseUtil.generation =
                                "" + (expand[index].toInt() and 0xFF)
                        }

                        // Both values are read as signed bytes without masking, so 0xF6 becomes
                        // -10.
                        TYPE_TEMPHUM -> if (index + 1 < expand.size) {
                            expandParseUtil.temperature = expand[index].toInt()
                            expandParseUtil.humidity = expand[index + 1].toInt()
                        }
                    }
                    index += length
                }
                return expandParseUtil
            }
        }
    }

}
