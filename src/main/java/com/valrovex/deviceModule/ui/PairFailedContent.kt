/*
 * Shows the pairing-failure warning dialog inside a rounded, flat surface, driven by state shared
 * with the caller. Both dialog actions set showPairResult to null. Retry also stops the current
 * BLE task and increments clickTimes. The other action scrolls the pager back to page 0.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.valrovex.basemodule.baseui.WarningAlertDialog
import com.valrovex.library_device.util.LbBleTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PairFailedContent(
    private val showPairResult:MutableState<Boolean?>
    ,private val lbBleTask:MutableState<LbBleTask?>
    ,private val clickTimes:MutableState<Int>
    ,private val scope: CoroutineScope
    ,private val pagerState: PagerState
    ){

    @Composable
    fun Content() {
        Surface(
            shape = RoundedCornerShape(15.dp),
            tonalElevation = 0.dp,
            shadowElevation = 0.dp
        ) {
            WarningAlertDialog(
                "配对失败，请检查后再试！",
                "可能的原因：\n1）请检查是否已按下设备上的配对按钮\n2）请检查是否选错要配对的设备类型\n3）请检查设备电量是否充足",
                null,
                {
                    showPairResult.value = null
                    lbBleTask.value?.stop()
                    // Retry stops the old task before incrementing clickTimes, so anything reading
                    // that state sees a new value after the previous task is stopped.
                    clickTimes.value++
                },
                "重试"
            ) {
                // scrollToPage suspends, so it gets its own main coroutine; the null assignment
                // below runs without waiting for the scroll.
                scope.launch(Dispatchers.Main) {
                    pagerState.scrollToPage(0)
                }
                showPairResult.value = null
            }
        }
    }
}
