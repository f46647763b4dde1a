/*
 * Chooses a pager page's content by its index. Page 0 lists devices and starts a scan for a tapped
 * item, and page 1 shows pairing progress from state the caller owns. Any other index renders
 * nothing.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.valrovex.deviceModule.bean.BindGetawayDeviceBean
import com.valrovex.deviceModule.viewModel.BindT8ViewModel
import com.valrovex.library_device.util.LbBleTask

import kotlin.jvm.internal.Ref

@Composable
internal fun PagerScope.HorizontalPagerContent(
    page: Int,
    navHostController: NavHostController,
    deviceList: MutableState<List<BindGetawayDeviceBean>>,
    pagerState: PagerState,
    showPairResult: Ref.ObjectRef<MutableState<Boolean>>,
    lbBleTask: Ref.ObjectRef<MutableState<LbBleTask?>>,
    viewModel: BindT8ViewModel,
    clickTimes: MutableState<Int>
) {
    when (page) {
        0 -> {
            PageOne(
                navHostController = navHostController,
                deviceList = deviceList,
                onItemClick = { item ->
                    viewModel.startScan(item) {
                        // Runs whenever startScan invokes its callback for this item, so the
                        // caller-owned counter grows and any composable reading it recomposes.
                        clickTimes.value++
                    }
                })
        }

        1 -> {
            // The Ref holders are unwrapped here, so PageTwo gets the MutableState stored in them
            // at this composition; if element is reassigned later, PageTwo sees the new holder
            // only after recomposition.
            PageTwo(
                navHostController = navHostController,
                pagerState = pagerState,
                showPairResult = showPairResult.element,
                lbBleTask = lbBleTask.element
            )
        }

        else -> {
        }
    }
}
