/*
 * Turns a device-list callback into a coroutine: each invoke launches scanDevicesBody in scope
 * through catchLaunch, forwarding the list along with the view model, the lbBleTask holder,
 * context, the pager and the dialog and pair-result states.
 */
package com.valrovex.deviceModule.ui

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceModule.viewModel.BindT8ViewModel
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.util.LbBleTask
import kotlinx.coroutines.CoroutineScope

/**
 * The fields are used only to be forwarded to scanDevicesBody.
 */
internal class ScanDevicesHandler(
    private val scope: CoroutineScope,
    private val viewModel: BindT8ViewModel,
    private val lbBleTask: MutableState<LbBleTask?>,
    private val context: Context,
    private val showDialog: MutableState<Boolean>,
    private val showNot433Dialog: MutableState<Boolean>,
    private val pagerState: PagerState,
    private val deviceType: MutableIntState,
    private val showPairResult: MutableState<Boolean>,
    private val pairBackString: MutableState<String>,
    private val isFailure: MutableState<Int>
) : (List<LbDevice>) -> Unit {

    /**
     * invoke returns as soon as the launch starts, not when the body finishes, and scope itself is
     * handed to the body too.
     */
    override fun invoke(list: List<LbDevice>) {
        scope.catchLaunch {
            scanDevicesBody(
                list, viewModel, lbBleTask, context, showDialog,
                scope, showNot433Dialog, pagerState, deviceType,
                showPairResult, pairBackString, isFailure
            )
        }
    }
}
