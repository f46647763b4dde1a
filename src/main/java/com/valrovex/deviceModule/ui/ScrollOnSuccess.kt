/*
 * Scrolls the pager to page index 1 only when the request state currently reads SUCCESS; any other
 * state does nothing.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 请求成功后滚动到第1页.
 *  */
internal class ScrollOnSuccess(
    private val requestState: MutableState<NetWorkStatusEnum>,
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) {
    operator fun invoke() {
        if (requestState.value == NetWorkStatusEnum.SUCCESS) {
            // The scroll is launched on the main dispatcher, so invoke returns before the page
            // changes.
            scope.launch(Dispatchers.Main) { pagerState.scrollToPage(1) }
        }
    }

}
