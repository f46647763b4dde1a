/*
 * Observes disposeState as a snapshot flow and dismisses the modal when it reads true; it suspends
 * until cancelled.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import cn.qhplus.emo.modal.EmoModal

import kotlinx.coroutines.flow.collectLatest

internal suspend fun dismissWhenDisposed(
    disposeState: MutableState<Boolean>,
    modal: EmoModal,
) = snapshotFlow(DisposeStateGetter(disposeState)).collectLatest(DismissOnChange(modal))
