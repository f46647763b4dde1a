/*
 * Turns each positive change of a shared click counter into a pairing attempt for the device whose
 * MAC is selected. It reads Compose state and Ref holders passed in by its owner and writes the
 * built LbBleTask back into the shared holder. It then moves the pager on the main dispatcher and
 * hands the task and current device type to pair433Device, with a PairResultCallback built over
 * the pair-result state. watch() must run inside a coroutine and stays suspended while it
 * collects.
 */
package com.valrovex.deviceModule.ui

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.util.LbBleTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class Bind433ClickWatcher(private val clickTimes: MutableState<Int>,
    private  val chooseMac: MutableState<String>,
    private  val scanList: MutableState<MutableList<LbDevice>>,
    private  val lbBleTask: Ref.ObjectRef<MutableState<LbBleTask?>>,
    private val context: Context,
    private  val scope: CoroutineScope,
    private val scanListHistoryDelegate: MutableState<MutableList<LbDevice>>,
    private val pagerState: PagerState,
    private val deviceTypeDelegate: MutableState<Int>,
    private  val showPairResult: Ref.ObjectRef<MutableState<Boolean>>,
    private val pairBackStringDelegate: MutableState<String>) {

    // Starts pairing the chosen device whenever the click counter changes to a positive value
    suspend fun watch() {
        // snapshotFlow emits only when clickTimes actually changes, so an unchanged count triggers
        // nothing; with collectLatest, a new click cancels any earlier pass that is still
        // suspended.
        snapshotFlow { clickTimes.value }
            .filter { it > 0 }
            .collectLatest { _ ->
                if(!chooseMac.value.isNullOrBlank()){
                    LogUtil.d("------${scanList.value.size}----sssdfsjdiofijodf---${scanList.value.find { it.mac == chooseMac.value }?.deviceHead}---")
                    // The device head comes from the history list rather than scanList, and is an
                    // empty string when no entry there matches the chosen MAC.
                    lbBleTask.element.value=LbBleTask.Builder().build(context,chooseMac.value,scanListHistoryDelegate.value.find { it.mac==chooseMac.value }?.deviceHead?:"")
                    scope.launch(Dispatchers.Main){
                        pagerScroll(pagerState)
                    }
                    pair433Device(lbBleTask.element.value!!,
                        deviceTypeDelegate.value,context, PairResultCallback(showPairResult,pairBackStringDelegate))
                }else{
                    // With no MAC chosen, a toast asking the user to pick a device is posted
                    // instead of pairing.
                    EventBusDealToast.postMes("请选择需要配对的设备")
                }

            }
    }
}
