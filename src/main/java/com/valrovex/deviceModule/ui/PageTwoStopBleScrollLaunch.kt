/*
 * Invoking it launches a coroutine that stops any BLE task held in the shared state, then jumps
 * the pager to page zero.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.library_device.util.LbBleTask
import kotlinx.coroutines.CoroutineScope

class PageTwoStopBleScrollLaunch(
    private val scope: CoroutineScope,
    private val lbBleTask: MutableState<LbBleTask?>,
    private val pageState: PagerState
) :() -> Unit {
    override fun invoke() {
        scope.catchLaunch {
            lbBleTask.value?.stop()
            // Runs only after stop() returns.
            pageState.scrollToPage(0)
        }
    }
}
