package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.vellevia.emo.modal.EmoModal

internal class DismissOnDispose(
    private val emoModal: EmoModal,
) {
    fun onDispose(shouldDismiss: Boolean) {
        // Only true dismisses the modal; false leaves it open as it is.
        if (shouldDismiss) {
            emoModal.dismiss()
        }
    }
}
