/*
 * Turns one-off events from the upload-device-log settings screen into UI actions: opening the
 * scan page for the selected device, launching the Bluetooth-enable intent through the supplied
 * result launcher, or showing a toast on the given view. The class keeps no state of its own and
 * reads the shared screen state only when an event arrives.
 */
package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import android.content.Intent
import android.view.View

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State

import cn.qhplus.emo.modal.emoToast

import com.valrovex.basemodule.util.BlueToothUtils
import com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs.UploadDeviceLogSettingEvent
import com.valrovex.mymodule.viewModel.helpcenter.uploaddevicelogs.UploadDeviceLogSettingState

import kotlinx.coroutines.flow.FlowCollector

internal class DeviceLogEventCollector(
    private val view: View,
    private val startActivityForResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val onGotoDeviceScanPage: (Int, Array<String>) -> Unit,
    private val screenState: State<UploadDeviceLogSettingState>
) : FlowCollector<UploadDeviceLogSettingEvent> {
    /**
     * screenState.value is read at each emit, so the list and index reflect the selection when the
     * event arrives; a selectIndex outside deviceList makes the lookup throw.
     */
    override suspend fun emit(event: UploadDeviceLogSettingEvent) {
        when (event) {
            is UploadDeviceLogSettingEvent.GotoScan -> {
                // The scan page gets the selected device's value and the model filters matching its name
                onGotoDeviceScanPage(
                    screenState.value.deviceList[screenState.value.selectIndex].second,
                    if (screenState.value.deviceList[screenState.value.selectIndex].first == "跌倒报警胸牌") {
                        // Names are matched by exact string equality, so a device name differing
                        // by any character falls through to the empty array.
                        arrayOf("2", "3")
                    } else if (screenState.value.deviceList[screenState.value.selectIndex].first == "求救定位器") {
                        arrayOf("0", "1")
                    } else {
                        // Any other device still opens the scan page with its second value, only
                        // with no filter entries.
                        emptyArray()
                    }
                )
            }

            is UploadDeviceLogSettingEvent.OpenBlueTooth -> startActivityForResult.launch(BlueToothUtils.openBleIntent())

            is UploadDeviceLogSettingEvent.ShowToast -> {
                view.emoToast(event.msg)
            }
        }
    }
}
