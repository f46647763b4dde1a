/*
 * Teardown action that stops the scanner if one is set, then resets the failure state and click
 * count to 0 and hides the dialog.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

import com.valrovex.library_device.util.LbBleScannerV2

import kotlin.jvm.internal.Ref

/** 停止扫描并把所有 UI 状态复位。 */
private class StopScanAndReset(
    private val isFailure: Ref.ObjectRef<MutableState<Int>>,
    private val clickTimes: MutableState<Int>,
    private val showDialog: Ref.ObjectRef<MutableState<Boolean>>,
    private val scanDelegate: MutableState<LbBleScannerV2?>,
) : () -> Unit {
    override operator fun invoke() {
        // When no scanner is set, stopping is skipped, but the state below is still reset.
        scanDelegate.value?.stopScan()
        isFailure.element.value = 0
        // Unlike ResetFailureAndCount, this sets the counter back to 0 instead of incrementing it.
        clickTimes.value = 0
        showDialog.element.value = false
    }
}
