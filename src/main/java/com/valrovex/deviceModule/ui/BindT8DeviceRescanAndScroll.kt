/*
 * Resets the pairing flow: each call scrolls the pager back to page 0 and sets the scan status to
 * UnInit.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.PagerState
import com.valrovex.deviceModule.viewModel.BindT8ViewModel
import com.valrovex.deviceModule.viewModel.ScanStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class BindT8DeviceRescanAndScroll(
    private val scope: CoroutineScope,
    private val viewModel: BindT8ViewModel,
    private val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        // scrollToPage suspends, so it runs in a launched coroutine, and the status write below
        // does not wait for the scroll.
        scope.launch(Dispatchers.Main) {
            pagerState.scrollToPage(0)
        }
        viewModel.isScanning.value = ScanStatus.UnInit
    }
}
