/*
 * Recognises this device purely from its advertised name and builds an LbBleDevice of type
 * currentType without reading any manufacturer data. Non-connectable names are rejected, and a
 * boot name yields only isBoot and the boot generation. Any other accepted name has its generation
 * and version split out by getVersionAndGeneration, and a null result there makes !! throw to the
 * caller.
 */
package com.valrovex.library_device.lbdev

import com.valrovex.library_device.bean.LbBleDevice
import com.valrovex.library_device.config.getBootGeneration
import com.valrovex.library_device.config.getTypeNameByDeviceName
import com.valrovex.library_device.config.getVersionAndGeneration
import com.valrovex.library_device.config.isConnectable
import com.valrovex.library_device.util.ScanRecordUtil

object LbLaunchBoard {

    // 发射端
    private const val currentType: Int = 170

    private const val oldName: String = "NBBTT-"
    private const val newName: String = "NB-BTT"

    @JvmStatic
    fun parse(scanRecordUtil: ScanRecordUtil): LbBleDevice? {
        val deviceName = scanRecordUtil.deviceName ?: ""
        val lbBleDevice = LbBleDevice()
        lbBleDevice.lbBleType = currentType
        lbBleDevice.deviceName = deviceName
        if (!isConnectable(deviceName)) {
            return null
        }
        //广播包可连接解析规则
        if (getTypeNameByDeviceName(deviceName) != newName && getTypeNameByDeviceName(deviceName) != oldName && deviceName != "NBBTT-BOOT") {
            return null
        }
        if (deviceName.contains("BOOT")) {
            lbBleDevice.isBoot = true
            lbBleDevice.deviceIterationNumber = getBootGeneration(deviceName)
            return lbBleDevice
        }
        val tempGenerationAndVersion = getVersionAndGeneration(deviceName)!!
        lbBleDevice.deviceIterationNumber = tempGenerationAndVersion[0]
        lbBleDevice.version = tempGenerationAndVersion[1]
        return lbBleDevice
    }

}
