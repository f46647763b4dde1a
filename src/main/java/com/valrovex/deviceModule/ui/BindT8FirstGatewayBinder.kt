/*
 * Acts as a no-argument callback that binds the first gateway in the list through the view model,
 * then scrolls the pager back to page 0.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.PagerState
import androidx.navigation.NavHostController

import com.valrovex.deviceModule.bean.BindGetawayDeviceBean
import com.valrovex.deviceModule.viewModel.BindT8ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BindT8FirstGatewayBinder(
    private val viewModel: BindT8ViewModel,
    private val navHostController: NavHostController,
    private val list: List<BindGetawayDeviceBean>,
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : Function0<Unit> {
    override fun invoke() {
        // first() throws on an empty list, so at least one gateway must be present before this
        // runs.
        viewModel.bindT8433(
            navHostController,
            list.first()
        )
        scope.launch(Dispatchers.Main) {
            pagerState.scrollToPage(0)
        }
    }
}
