/*
 * Returns a click handler that builds and shows a new break-abnormal bottom sheet on each call,
 * with system cancel, dragging and the handle bar all off.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.runtime.MutableState
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig

internal fun BreakAbnormalSheetLauncher(
    view: View,
    disposeState: MutableState<Boolean>,
    config: MutableState<TzASignAlarmConfig?>,
): () -> Unit = {
    view.emoBottomSheet(
        systemCancellable = false,
        draggable = false,
        handleBar = {},
        content = BreakAbnormalSheetContent(disposeState, config)
    ).show()
}
