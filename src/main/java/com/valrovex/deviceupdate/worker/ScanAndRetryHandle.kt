/*
 * Acts on a scan result. When nothing was found, it sets a description and hands off to the
 * worker's retry. When found, it starts the update path that matches the current chip type.
 */
package com.valrovex.deviceupdate.worker

import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.util.LbBleUart

import kotlinx.coroutines.delay

suspend fun scanAndRetryHandle(worker: DeviceDfuWorker, device: LbDevice, isFound: Boolean) {
    if (!isFound) {
        worker._dfuDesc.value = "没扫到"
        worker.scanAndRetry("设备升级失败")
    } else {
        worker._dfuDesc.value = "扫到了"
        if (worker.currentBleChip is LbBleUart.BleChipNordic) {
            delay(1000)
            worker.startToNordicDfu()
        } else if (worker.currentBleChip is LbBleUart.BleChipGoodix) {
            worker.startToGoodixDfu(device.bluetoothDevice!!)
        }
    }
}
