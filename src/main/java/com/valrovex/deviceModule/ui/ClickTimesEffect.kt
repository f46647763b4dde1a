/*
 * Wires a Compose DisposableEffect that turns positive changes of a shared click counter into a
 * Bluetooth scan attempt. While the effect is active, a coroutine watches the counter. For each
 * new positive value it checks the selected device MAC, runs the pre-scan check, then starts the
 * scan and shows the dialog. Disposing the effect cancels that coroutine and resets the counter to
 * zero.
 */
package com.valrovex.deviceModule.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceModule.viewModel.BindT8ViewModel
import com.valrovex.library_device.util.LbBleScannerV2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter

internal class ClickTimesEffect(
    private val scope: CoroutineScope,
    private val clickTimes: MutableState<Int>,
    private val viewModel: BindT8ViewModel,
    private val context: Context,
    private val startActivityForResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val startActivityForLocation: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val havePermission: MutableState<Boolean>,
    private val needPermission: MutableState<Boolean>,
    private val showDialog: Ref.ObjectRef<MutableState<Boolean>>,
    private val scanDelegate: MutableState<LbBleScannerV2>
) : (DisposableEffectScope) -> DisposableEffectResult {
        override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
            val collector = scope.catchLaunch {
                // snapshotFlow emits only when the read value differs from the last one, so each
                // click must change the counter (for example 1 to 2) to trigger again.
                val clickEvent = snapshotFlow {
                    clickTimes.value
                }.filter {
                    // Zero is the reset value, so the initial state and the reset done on dispose
                    // never start a scan.
                    it > 0
                }
                // collectLatest cancels a click still being handled when a newer counter value
                // arrives.
                clickEvent.collectLatest {
                    val chooseMac = viewModel.curMatchingDevice?.mac
                    // A null or empty MAC posts a toast and drops the click.
                    if (chooseMac.isNullOrEmpty()) {
                        EventBusDealToast.postMes("请选择需要配对的设备")
                        return@collectLatest
                    }
                    // A true result from beforeScan ends handling of this click without scanning.
                    if (beforeScan(
                            context,
                            startActivityForResult,
                            startActivityForLocation,
                            havePermission,
                            needPermission,

                            )
                    ) return@collectLatest
                    startBlueScan(scanDelegate.value)
                    showDialog.element.value = true
                    Log.d("chooseMac", chooseMac)

                }
            }

            return effectScope.onDispose {
                collector.cancel()
                // Without this reset, a counter left at 3 would fire a scan as soon as the effect
                // re-enters, because snapshotFlow emits its current value first.
                clickTimes.value = 0
            }
        }
}
