/*
 * Serves as a DisposableEffect body: when the effect leaves composition, it stops the BLE task
 * held in the shared state and releases the MediaManger instance for the context.
 */
package com.valrovex.deviceModule.ui

import android.content.Context
import android.util.Log

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.util.MediaManger
import com.valrovex.library_device.util.LbBleTask

private class BleTaskDisposeEffect(
    private val lbBleTask: MutableState<LbBleTask?>,
    private val context: Context
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult = scope.onDispose {
        Log.d("Bind433DeviceActivity", "主动断开")
        // The state is read at dispose time, so the task current at that moment is stopped; a null
        // task is skipped.
        lbBleTask.value?.stop()
        MediaManger.getInstance(context)?.realse()
    }
}
