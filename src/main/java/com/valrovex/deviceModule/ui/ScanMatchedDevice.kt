/*
 * Takes a list of scanned devices and finds the one whose MAC equals the view model's current
 * matching device. It builds a BLE task for that device, then either starts pairing or shows the
 * not-433 dialog. The caller owns the state holders, some wrapped in Ref, so every write here
 * updates the UI. When nothing matches, the failure state is set to -1.
 */
package com.valrovex.deviceModule.ui

import android.content.Context

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.valrovex.deviceModule.viewModel.BindT8ViewModel
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.util.LbBleTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

internal fun scanMatchedDevice(
    devices: List<LbDevice>,
    viewModel: BindT8ViewModel,
    lbBleTask: Ref.ObjectRef<MutableState<LbBleTask?>>,
    context: Context,
    showDialog: Ref.ObjectRef<MutableState<Boolean>>,
    scope: CoroutineScope,
    showNot433Dialog: MutableState<Boolean>,
    pagerState: PagerState,
    deviceType: MutableIntState,
    showPairResult: Ref.ObjectRef<MutableState<Boolean>>,
    pairBackString: MutableState<String>,
    isFailure: Ref.ObjectRef<MutableState<Int>>
) {
    // With duplicate MACs the first entry wins; if curMatchingDevice is null the key is null, so
    // only a device with a null mac could match.
    val matchingDevice = devices.firstOrNull { it.mac == viewModel.curMatchingDevice?.mac }
    matchingDevice?.let {
        // The task is stored before branching, so both outcomes leave it set; pair433Device below
        // reads it back with !!, which depends on this assignment.
        lbBleTask.element.value =
            LbBleTask.Builder().build(context, it.mac, it.deviceHead)
        // Only 433 devices are paired; any other device shows the not-433 dialog.
        if (it.flag433Dev) {
            // The scroll is launched as a Main coroutine and not awaited, so pairing may begin
            // before page 1 is showing.
            scope.launch(Dispatchers.Main) {
                pagerState.scrollToPage(1)
            }
            showDialog.element.value = false
            pair433Device(
                lbDeviceTask = lbBleTask.element.value!!,
                deviceType = deviceType.intValue,
                mContext = context,
                callbackResult = { pairResult, statusStr ->
                    showPairResult.element.value = pairResult
                    pairBackString.value = statusStr
                }
            )
        } else {
            showNot433Dialog.value = true
            showDialog.element.value = false
        }
    } ?: run {
        // -1 marks that no scanned device matched.
        isFailure.element.value = -1
    }
}
