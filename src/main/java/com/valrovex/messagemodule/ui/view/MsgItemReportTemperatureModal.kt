/*
 * Shows BloodTemperatureRangeDialog in the modal and dismisses it through the dialog's callback or
 * once disposeState turns true.
 */
package com.valrovex.messagemodule.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.EmoModal
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun MsgItemReportTemperatureModal(modal: EmoModal, disposeState: MutableState<Boolean>) {

    BloodTemperatureRangeDialog(onDismiss = {
        modal.dismiss()
    })

    // Keyed on Unit, so recomposition does not restart this watcher.
    LaunchedEffect(Unit) {
        snapshotFlow { disposeState.value }.collectLatest { shouldDispose ->
            if (shouldDispose) modal.dismiss()
        }
    }
}
