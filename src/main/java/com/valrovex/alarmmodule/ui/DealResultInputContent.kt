/*
 * Builds the deal result fragment content and wires up its callbacks. A debounced click with no
 * ripple hides the keyboard and returns the view to INPUT. The read and revert handlers pass their
 * string to the view model, and the string handler navigates to the image show path. The input
 * state is taken out of its reference before it is passed on.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavHostController
import com.valrovex.alarmmodule.bean.MessageListItemBean
import com.valrovex.alarmmodule.ui.view.MesInputSoftViewType
import com.valrovex.alarmmodule.viewModel.DealResultViewModel
import com.valrovex.basemodule.util.debouncedClickable
import kotlin.jvm.internal.Ref

/** Deal result list; a click hides the keyboard and switches back to the input view. */
@Composable
internal fun DealResultInputContent(
    input: Ref.ObjectRef<MutableState<String>>,
    dealList: MutableState<List<MessageListItemBean>>,
    keyboardController: SoftwareKeyboardController?,
    viewStatus: MutableState<MesInputSoftViewType>,
    alarmViewModel: DealResultViewModel,
    navController: NavHostController
) {
    DealResultFragmentContent(
        input.element,
        dealList.value,
        Modifier.debouncedClickable(
            showRipple = false,
            onClick = remember(keyboardController) {
                KeyboardHideAction(keyboardController, viewStatus)
            }
        ),
        RecorderReadAction(alarmViewModel),
        RecorderRevertAction(alarmViewModel),
        GotoImageShowAction(navController)
    )
}
