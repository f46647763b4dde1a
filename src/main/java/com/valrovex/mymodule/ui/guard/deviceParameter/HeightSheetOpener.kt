/*
 * Opens a bottom sheet over the given view for picking a height in whole centimetres. The sheet
 * preselects the current value of high and writes the confirmed entry back into it. It closes on
 * confirm, on cancel, or when disposeState turns true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.EmoModal
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.baseui.BottomSheetChoose
import kotlinx.coroutines.flow.collectLatest

class HeightSheetOpener(
    private val view: View,
    private val high: MutableState<String>,
    private val disposeState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        emoBottomSheet(view, content = { emoModal: EmoModal ->
            LaunchedEffect(Unit) {
                // Watches disposeState from inside the sheet's composition, so a true set from
                // outside closes the sheet even without user action.
                snapshotFlow { disposeState.value }
                    .collectLatest {
                        if (it) {
                            emoModal.dismiss()
                        }
                    }
            }
            val mutableList = mutableListOf<String>()
            for (value in 90..270) {
                // The entries run from "90" to "270", 181 items. A stored "175.6" truncates to
                // "175" and preselects index 85, while a value outside the range gives -1.
                mutableList.add(value.toString())
            }
            BottomSheetChoose(
                title = "选择身高",
                list = mutableList,
                current = mutableList.indexOf(high.value.toFloat().toInt().toString()),
                showContent = { it },
                showItem = 5,
                suffix = "cm",
                cancel = { emoModal.dismiss() },
                sureAction = {
                    high.value = mutableList[it]
                    emoModal.dismiss()
                })
        }).show()
    }
}
