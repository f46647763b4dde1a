/*
 * Acts as a one-argument callback: each chosen gateway is bound through the view model, then the
 * pager is reset to page 0.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.PagerState
import androidx.navigation.NavHostController

import com.valrovex.deviceModule.bean.BindGetawayDeviceBean
import com.valrovex.deviceModule.viewModel.BindT8ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BindT8GatewayBindHandler(
    private val viewModel: BindT8ViewModel,
    private val navHostController: NavHostController,
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : Function1<BindGetawayDeviceBean, Unit> {
    override fun invoke(device: BindGetawayDeviceBean) {
        viewModel.bindT8433(
            navHostController,
            device
        )
        // scrollToPage suspends, so it runs in a coroutine on the main dispatcher, started only
        // after the bind call has returned.
        scope.launch(Dispatchers.Main) {
            pagerState.scrollToPage(0)
        }
    }
}
