/*
 * Builds an LbBleDevice of type 0x37 when isTypeCorrect accepts the advertisement under id 16972.
 * Power comes from byte 1, and generation and version come from the device name, with the
 * new-protocol flag set. Any exception, such as a null advertisement or a name without version
 * data, yields null.
 */
package com.valrovex.library_device.lbdev

import com.valrovex.library_device.bean.LbBleDevice
import com.valrovex.library_device.config.getVersionAndGenerationV2
import com.valrovex.library_device.config.isTypeCorrect
import com.valrovex.library_device.util.ScanRecordUtil

object LbJZ {
    private val newName = "NB-JZ"
    private const val currentType = 0x37
    private const val posPower = 1
    @JvmStatic
    fun parse(scanRecordUtil: ScanRecordUtil): LbBleDevice? {
        return try {
            val deviceName = scanRecordUtil.deviceName ?: ""
            val dataByte = scanRecordUtil.getManufacturerSpecificData(16972)
            // takeIf yields null on a type mismatch, so no fields are filled.
            LbBleDevice().takeIf { isTypeCorrect(currentType, dataByte!!) }?.also{
                it.lbBleType = currentType
                it.deviceName = deviceName
                it.power = dataByte[posPower].toInt() and 0xff
                val (generationNumber, versionName) = deviceName.getVersionAndGenerationV2()!!
                it.deviceIterationNumber = generationNumber
                it.version = versionName
                it.isNewProtocol = true
            }
        }catch (e:Exception){null}

    }
}
