/*
 * Opens a bottom sheet over the given view for picking a weight in whole kilograms. The sheet
 * preselects the current value of weight and stores the confirmed entry back into it. It closes on
 * confirm, on cancel, or once disposeState becomes true.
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

class WeightSheetOpener(
    private val view: View,
    private val weight: MutableState<String>,
    private val disposeState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        emoBottomSheet(view, content = { emoModal: EmoModal ->
            LaunchedEffect(Unit) {
                // Runs for the sheet's lifetime, so the owner can close the sheet by setting
                // disposeState to true.
                snapshotFlow { disposeState.value }
                    .collectLatest {
                        if (it) {
                            emoModal.dismiss()
                        }
                    }
            }
            val mutableList = mutableListOf<String>()
            for (value in 25..150) {
                // The entries run from "25" to "150", 126 items. A stored "70.9" truncates to "70"
                // and preselects index 45, while a weight outside the range gives -1.
                mutableList.add(value.toString())
            }
            BottomSheetChoose(
                title = "选择体重",
                list = mutableList,
                current = mutableList
                    .indexOf(weight.value.toFloat().toInt().toString()),
                showContent = { it },
                showItem = 5,
                suffix = "kg",
                cancel = { emoModal.dismiss() },
                sureAction = {
                    weight.value = mutableList[it]
                    emoModal.dismiss()
                })
        }).show()
    }
}
