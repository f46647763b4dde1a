/*
 * Shows BloodOxygenRangeDialog in the modal and dismisses the modal from the dialog's callback or
 * when disposeState becomes true.
 */
package com.valrovex.messagemodule.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.EmoModal
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun MsgItemReportOxygenModal(modal: EmoModal, disposeState: MutableState<Boolean>) {

    BloodOxygenRangeDialog(onDismiss = modal::dismiss)

    // Keyed on Unit, the watcher starts once and is cancelled with this composition.
    LaunchedEffect(Unit) {
        bloodOxygenDisposeWatch(disposeState, modal)
    }
}

private suspend fun bloodOxygenDisposeWatch(
    disposeState: MutableState<Boolean>,
    modal: EmoModal
) {
    // snapshotFlow emits the current value first, so an already-true state dismisses immediately.
    snapshotFlow { disposeState.value }.collectLatest { shouldDispose ->
        if (shouldDispose) {
            modal.dismiss()
        }
    }
}
