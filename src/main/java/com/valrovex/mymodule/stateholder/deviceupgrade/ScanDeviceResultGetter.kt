/*
 * Builds a suspend function that, on each call, launches a timed Bluetooth scan in the given scope
 * and reports its progress through the caller's callbacks. The scanner's lambdas set the scanning,
 * countdown and empty state, and they emit error and result events. The scan filters come from the
 * current scan item's device list. After the scan starts, the coroutine collects the cancel flow
 * so that a true value stops the scan. The finish lambda cancels that collection.
 */
package com.valrovex.mymodule.stateholder.deviceupgrade

import android.content.Context
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.library_device.config.LbScannerFilter
import com.valrovex.library_device.util.LbBleScannerV2
import com.valrovex.mymodule.bean.normal.WrapElderDeviceBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 *Desc: 设备扫描结果获取
 */

fun ScanDeviceResultGetter(
    coroutineScope: CoroutineScope,
    context: Context,
    emitEvent: suspend (ScanDeviceEvent) -> Unit,
    getCurrentScanItem: () -> WrapElderDeviceBean?,
    getCancelScanFlow: () -> StateFlow<Boolean>,
    updateScanningStatus: (isScanning: Boolean) -> Unit,
    updateScanEmptyStatus: (isEmpty: Boolean) -> Unit,
    updateCountDownTime: (countDownTime: Int) -> Unit
): suspend () -> Unit {
    // Invoking the returned function only launches a coroutine, so it returns before the scan
    // ends.
    return {
        coroutineScope.catchLaunch {
            // Declared before the scanner so the finish lambda can capture it; it is assigned only
            // after the scan starts.
            var cancelScanJob: Job? = null
            val lbBleScannerV2 = LbBleScannerV2(
                context,
                {
                    updateScanningStatus.invoke(true)
                    LogUtil.d("扫描设备开始")
                },
                {
                    // Integer division drops the remainder, so a value of 2500 gives 2.
                    val countDownTime = (it / 1000).toInt()
                    updateCountDownTime.invoke(countDownTime)
                    LogUtil.d("扫描设备倒计时---$countDownTime")
                },
                {
                    updateScanningStatus.invoke(false)
                    LogUtil.e("设备扫描异常：$it")
                    // emitEvent suspends but this lambda does not, so a new coroutine is launched
                    // in the scope.
                    coroutineScope.launch {
                        emitEvent(ScanDeviceEvent.ShowToast("设备扫描异常"))
                    }
                },
                {
                    updateScanningStatus.invoke(false)
                    LogUtil.d("扫描设备结束 扫到设备列表：$it")
                    // Stops the cancel-flow collection, which would otherwise keep the launched
                    // coroutine running.
                    cancelScanJob?.cancel()
                    if (it.isEmpty()) {
                        updateScanEmptyStatus.invoke(true)
                    } else {
                        updateScanEmptyStatus.invoke(false)
                        coroutineScope.launch {
                            emitEvent(ScanDeviceEvent.Scanned(it))
                        }
                    }
                }, { _, it -> })
            val scanFilterList: ArrayList<LbScannerFilter> = ArrayList()
            val item = getCurrentScanItem.invoke()
            // A null item or device list leaves the filter list empty. A null category becomes
            // type 0, and every filter gets an RSSI limit of 25.
            item?.elderDeviceList?.forEach {
                scanFilterList.add(
                    LbScannerFilter(
                        mDeviceType = it.deviceCategory ?: 0,
                        mLimitRssi = 25,
                        mDeviceIterationNumber = arrayOf(it.deviceIterationNumber.toString())
                    )
                )
            }
            LogUtil.d("设备扫描筛选：scanFilterList${scanFilterList}")
            lbBleScannerV2.startScanForTiming(scanFilterList)
            // A StateFlow hands a new collector its current value, so if cancel is already true
            // the scan stops right after it starts; collection lasts until the scan finishes.
            cancelScanJob = getCancelScanFlow().onEach {
                if (it){
                    lbBleScannerV2.stopScan()
                    updateScanningStatus.invoke(false)
                    // A manual cancel sets the empty flag to false, not true.
                    updateScanEmptyStatus.invoke(false)
                    LogUtil.e("手动取消扫描")
                }
            }.launchIn(this)
        }
    }
}
