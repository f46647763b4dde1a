/*
 * Click handler that starts a scroll back to page 0 in scope and clears the pair result.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.util.catchLaunch
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * 滑动回到第一页并隐藏配对结果。
 * */
internal class ScrollAndDismissAction(
    private val scope: CoroutineScope,
    private val showPairResult: Ref.ObjectRef<MutableState<Boolean?>>,
    private val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        scrollAndDismiss()
    }

    private fun scrollAndDismiss() {
        // catchLaunch takes a suspending block in scope, and invoke is not suspending, so the
        // scroll can still be running when the next line clears the result.
        scope.catchLaunch { pagerState.scrollToPage(0) }
        // showPairResult is read through its ref at call time.
        showPairResult.element.value = null
    }
}
