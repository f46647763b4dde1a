/*
 * Opens a bottom sheet where the user picks a gender from a wheel of allGanderList entries.
 * Invoking it hides the soft keyboard first, then builds and shows the sheet. Confirming passes
 * the selected entry to the view model's chooseGander and closes the sheet, while cancel only
 * closes it. The sheet also watches the shared dispose flag and dismisses itself once that flag
 * turns true, so it does not stay open after the screen is gone.
 */
package com.valrovex.mymodule.ui.elder

import android.view.View
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.SoftwareKeyboardController
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.baseui.sheet.DefaultWheelPickerItem
import com.valrovex.basemodule.baseui.sheet.OptionSelectorBottomSheet
import com.valrovex.basemodule.dictionary.allGanderList
import com.valrovex.mymodule.viewModel.ElderInfoEditViewModel
import kotlinx.coroutines.flow.collectLatest

internal class GenderSheetOpener(
    private val keyboardController: SoftwareKeyboardController?,
    private val view: View,
    private val viewModel: ElderInfoEditViewModel,
    private val disposeState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The controller may be null, in which case the keyboard is left as it is before the sheet
        // opens.
        keyboardController?.hide()
        view.emoBottomSheet(
            systemCancellable = false,
            draggable = false,
            handleBar = {},
            content = { emoModal ->
                // Close the sheet once the screen has been disposed
                LaunchedEffect(Unit) {
                    // snapshotFlow emits the flag's current value on collection and again on each
                    // change, so a flag that is already true dismisses the sheet right away.
                    snapshotFlow { disposeState.value }
                        .collectLatest {
                            if (it) {
                                emoModal.dismiss()
                            }
                        }
                }
                val genders = allGanderList
                OptionSelectorBottomSheet(
                    title = "请选择性别",
                    items = genders,
                    // Gender key "2" is the second entry of the list
                    initSelectIndex = if (viewModel.elderGender?.key == "2") 1 else 0,
                    visibleCount = 3,
                    content = { DefaultWheelPickerItem(genders[it].value ?: "") },
                    onCancel = { emoModal.dismiss() },
                    onConfirm = {
                        viewModel.chooseGander(allGanderList[it])
                        emoModal.dismiss()
                    },
                )
            }
        ).show()
    }
}
