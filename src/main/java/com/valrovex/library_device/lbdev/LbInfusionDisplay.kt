/*
 * Builds an LbBleDevice of type 0x38 from the device name alone, which must contain "NB-G" and be
 * exactly 16 characters long. Power is always 100, and generation and version come from
 * getVersionAndGenerationV2, with the first five characters of the version dropped. The device is
 * marked as old protocol.
 */
package com.valrovex.library_device.lbdev

import com.valrovex.library_device.bean.LbBleDevice
import com.valrovex.library_device.config.getVersionAndGenerationV2
import com.valrovex.library_device.util.ScanRecordUtil

object LbInfusionDisplay {
    private val newName = "NB-G"
    private const val currentType = 0x38


    @JvmStatic
    fun parse(scanRecordUtil: ScanRecordUtil): LbBleDevice? {
        val deviceName = scanRecordUtil.deviceName ?: ""
        if (!deviceName.contains(newName)) {
            return null
        }
        if (deviceName.length != 16) {
            return null
        }

        scanRecordUtil.getManufacturerSpecificData(16972)
        val res = LbBleDevice()
        res.power = 100
        res.lbBleType = currentType
        res.deviceName = deviceName
        deviceName.getVersionAndGenerationV2()!!.also {
            res.deviceIterationNumber = it[0]
            res.version = it[1].substring(5)
        }
        res.isNewProtocol = false

        return res
    }

}
