/*
 * Picks the MAC address to scan for, searches up to ten seconds for that Bluetooth device, then
 * starts the Goodix DFU on it or sets an error status.
 */
package com.valrovex.deviceupdate.worker

import android.bluetooth.BluetoothDevice
import com.valrovex.deviceupdate.scanner.BluetoothDeviceScanner
import com.valrovex.deviceupdate.selector.DefaultDeviceSelector
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.nb_dfu_update.viewModel.dfutool.DfuStatusUpdateError
import com.valrovex.nb_dfu_update.viewModel.dfutool.getIncrementedAddress

internal suspend fun DeviceDfuWorker.scanGoodixDfuDeviceRoutine(device: LbDevice) {
    //扫描掉电应用uuid设备
    val address = when{
        device.isBoot -> device.mac
        //扫描掉电引导uuid设备
        goodixMode == 2.toByte() -> device.mac
        //扫描升级标识的uuid设备
        else ->getIncrementedAddress(device.mac)
    }
    val scanner=BluetoothDeviceScanner(mDeviceAddress = address)

    val deviceSelector= DefaultDeviceSelector()
    // A null result means nothing matched within the timeout.
    val goodixTargetDevice=scanner.searchUsing(deviceSelector, timeout = 10000) as BluetoothDevice?
    //扫到目标设备，开始执行dfu升级
    if(goodixTargetDevice==null){
        _status.value=DfuStatusUpdateError("未找到升级就绪的设备")
    }else{
        startToGoodixDfu(goodixTargetDevice)
    }
}
