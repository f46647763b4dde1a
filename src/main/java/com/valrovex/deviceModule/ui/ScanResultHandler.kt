/*
 * Handles BLE scan results during pairing: each batch is searched in a coroutine for the device
 * whose MAC equals the view model's current matching device. On a match the scan stops and a BLE
 * task is built; a 433 device moves the pager to page 1 and is paired, any other raises the
 * not-433 dialog, and both hide showDialog.
 */
package com.valrovex.deviceModule.ui

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceModule.viewModel.BindT8ViewModel
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.util.LbBleScannerV2
import com.valrovex.library_device.util.LbBleTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class ScanResultHandler(
    private val scope: CoroutineScope,
    private val viewModel: BindT8ViewModel,
    private val lbBleTask: MutableState<LbBleTask?>,
    private val context: Context,
    private val showDialog: MutableState<Boolean>,
    private val showNot433Dialog: MutableState<Boolean>,
    private val pagerState: PagerState,
    private val deviceType: MutableIntState,
    private val showPairResult: MutableState<Boolean>,
    private val pairBackString: MutableState<String>
) : (LbBleScannerV2, List<LbDevice>) -> Unit {

    override fun invoke(scan: LbBleScannerV2, list: List<LbDevice>) {
        scope.catchLaunch {
            list.firstOrNull { device -> device.mac == viewModel.curMatchingDevice?.mac }?.let { lbDevice ->
                // 扫描成功停止扫描
                scan.stopScan()
                lbBleTask.value = LbBleTask.Builder().build(context, lbDevice.mac, lbDevice.deviceHead)
                if (lbDevice.flag433Dev) { // 是433设备，跳转至配对页面
                    // scrollToPage suspends, so it runs in its own Main-dispatcher coroutine, and
                    // the lines after it don't wait for the scroll to end.
                    scope.launch(Dispatchers.Main) {
                        pagerState.scrollToPage(1)
                    }
                    showDialog.value = false
                    // The assertion holds because lbBleTask was assigned just above; the pairing
                    // callback writes its outcome into showPairResult and pairBackString.
                    pair433Device(lbBleTask.value!!, deviceType.intValue, context) { success, msg ->
                        showPairResult.value = success
                        pairBackString.value = msg
                    }
                } else { // 不是433设备，弹框提示
                    showNot433Dialog.value = true
                    showDialog.value = false
                }
            }
        }
    }
}
