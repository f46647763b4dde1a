/*
 * Invoking it launches a coroutine that stops any held BLE task, then returns the pager to page
 * zero.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.library_device.util.LbBleTask
import kotlinx.coroutines.CoroutineScope

class PageTwoAltStopBleScrollLaunch(
    private val scope: CoroutineScope,
    private val lbBleTask: MutableState<LbBleTask?>,
    private val pageState: PagerState
) :() -> Unit {
    override fun invoke() {
        scope.catchLaunch {
            // A null state skips the stop; the state itself is not cleared here.
            lbBleTask.value?.stop()
            pageState.scrollToPage(0)
        }
    }
}
