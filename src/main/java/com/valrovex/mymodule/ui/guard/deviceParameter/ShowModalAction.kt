/*
 * Opens a bottom sheet, which cannot be cancelled by the system or dragged, for picking a wrist
 * circumference from 80 to 230 mm. The chosen entry is written back into the shared
 * handCircumference state. The sheet content also hands disposeDelegate and the modal to
 * dismissOnDispose.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.baseui.BottomSheetChoose

internal class ShowModalAction(
    private val view: View,
    private val handCircumference: MutableState<String>,
    private val disposeDelegate: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        view.emoBottomSheet(
            systemCancellable = false,
            draggable = false,
            handleBar = {}
        ) { emoModal ->
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) runs this once when the sheet content enters composition,
                // not on each recomposition.
                dismissOnDispose(disposeDelegate, emoModal)
            }
            // Wrist circumference choices in millimetres
            (80..230).map { "$it" }
                .run {
                    // A stored "165.0" truncates to "165" to match an entry. Values outside
                    // 80..230 give index -1, and non-numeric text throws.
                    BottomSheetChoose(
                        title = "选择腕围",
                        list = this,
                        current = indexOf(
                            handCircumference.value.toFloat()
                                .toInt()
                                .toString()
                        ),
                        showContent = IdentityString,
                        defaultShow = null,
                        showItem = 5,
                        suffix = "mm",
                        cancel = DismissModal(emoModal),
                        sureAction = {
                            handCircumference.value = this[it]
                            emoModal.dismiss()
                        }
                    )
                }
        }
            .show()
    }
}
