/*
 * Turns a Compose state flag into modal dismissal.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import cn.qhplus.emo.modal.EmoModal
import kotlinx.coroutines.flow.collectLatest

// Dismisses the modal whenever the dispose flag becomes true.
internal suspend fun CollectDisposeState(disposeState: MutableState<Boolean>, modal: EmoModal) {
    // Never returns on its own, because it emits the current value and then each distinct change;
    // collectLatest cancels an unfinished dismiss when a newer value arrives.
    snapshotFlow(DisposeStateReader(disposeState)).collectLatest { value ->
        DismissOnValue(value = value, modal = modal)
    }
}
