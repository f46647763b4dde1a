/*
 * Stops the LbBleTask held in lbBleTask, if any, and then suspends while the pager scrolls to page
 * 0. The stop happens before the scroll. The method is suspend because scrollToPage is.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.valrovex.library_device.util.LbBleTask
import kotlinx.coroutines.CoroutineScope

private class Bind433DevicePageTwoReset(
    private val lbBleTask: MutableState<LbBleTask?>,
    private val pageState: PagerState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        lbBleTask.value?.stop()
        pageState.scrollToPage(0)
    }
}
