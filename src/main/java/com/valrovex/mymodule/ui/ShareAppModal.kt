/*
 * Renders the share-app bottom sheet inside an EmoModal and ties the modal's lifetime to a shared
 * dispose flag. A coroutine watches the flag and dismisses the modal once it turns true, and both
 * sheet buttons also dismiss it.
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import cn.qhplus.emo.modal.EmoModal

import com.valrovex.mymodule.ui.view.ShareAppBottomSheet

import kotlinx.coroutines.flow.collectLatest

@Composable
fun ShareAppModal(
    emoModal: EmoModal,
    disposeDelegate: MutableState<Boolean>,
    shareApp: () -> Unit
) {
    // Close the modal once the hosting screen has been disposed
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current value first and then each change, so a flag that is
        // already true at launch dismisses the modal at once.
        snapshotFlow {
            disposeDelegate.value
        }.collectLatest { shouldDismiss ->
            if (shouldDismiss) {
                emoModal.dismiss()
            }
        }
    }
    ShareAppBottomSheet(onCancel = {
        emoModal.dismiss()
    }) {
        // Dismissing before shareApp closes the modal before the share callback runs.
        emoModal.dismiss()
        shareApp()
    }
}
