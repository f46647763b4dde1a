/*
 * Builds the body of a Compose DisposableEffect whose dispose step logs a disconnect, stops the
 * current BLE task and releases the media manager for this context.
 */
package com.valrovex.deviceModule.ui

import android.content.Context
import android.util.Log

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

import com.valrovex.basemodule.util.MediaManger
import com.valrovex.library_device.util.LbBleTask

import kotlin.jvm.internal.Ref

internal class BleDisposeEffect(
    private val lbBleTask: Ref.ObjectRef<MutableState<LbBleTask?>>,
    private val context: Context
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        return p1.onDispose {
            Log.d("Bind433DeviceActivity", "主动断开")
            // The ref is read when disposal runs, so the latest task it holds is stopped; a null
            // task skips the stop.
            lbBleTask.element.value?.stop()
            MediaManger.getInstance(context)?.realse()
        }
    }
}
