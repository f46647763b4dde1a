/*
 * Opens a bottom sheet listing ages 10 to 120 that cannot be dragged or cancelled by the system,
 * and stores the confirmed choice in the shared age state. The sheet also closes itself when the
 * shared dispose flag becomes true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.baseui.BottomSheetChoose
import kotlinx.coroutines.flow.collectLatest

internal class Wr5dAgeDialogAction(
    private val view: View,
    private val age: MutableState<String>,
    private val disposeDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        view.emoBottomSheet(
            systemCancellable = false,
            draggable = false,
            handleBar = null,
            background = { }
        ) { emoModal ->
            // Close the sheet once the owning screen has been disposed
            LaunchedEffect(Unit) {
                snapshotFlow { disposeDelegate.value }.collectLatest {
                    if (it) emoModal.dismiss()
                }
            }
            // Holds 111 entries, "10" through "120", so an entry's index is its age minus 10.
            val list: List<String> = (10..120).map { it.toString() }
            // The preselected index comes from the age state parsed as a float and truncated, so
            // "25.0" becomes "25" at index 15; an age outside the list gives -1.
            BottomSheetChoose(
                title = "选择年龄",
                list = list,
                current = list.indexOf(age.value.toFloat().toInt().toString()),
                showContent = { it },
                null,
                showItem = 5,
                suffix = "岁",
                cancel = {
                    emoModal.dismiss()
                },
                sureAction = {
                    age.value = list[it]
                    emoModal.dismiss()
                }
            )
        }.show()
    }
}
