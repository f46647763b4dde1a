/*
 * Stops the shared scanner and resets the scan state when the DisposableEffect that returns this
 * object is disposed.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.valrovex.deviceModule.bean.ScanStatusEnum
import com.valrovex.library_device.bean.LbDevice

class DeviceScanDisposeEffect(
    private val scanList: MutableState<List<LbDevice>>,
    private val scanStatus: MutableState<ScanStatusEnum>,
    private val scan: MutableState<DeviceScanner>,
    private val lastTime: MutableState<Int>
) : DisposableEffectResult {
    /**
     * Stops the scan before the resets. It also sets the countdown back to 10, the same start
     * value LastTimeInitializer gives (10000 / 1000).
     */
    override fun dispose() {
        scan.value.stopScan()

        //重置倒计时
        lastTime.value = 10
        //清除之前所有的搜索结果
        scanList.value = emptyList()
        //表示此次搜索已结束
        scanStatus.value = ScanStatusEnum.SCANOVER
    }
}
