package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.vellevia.emo.modal.EmoModal

internal class DismissModal(
    private val emoModal: EmoModal,
) : () -> Unit {
    /**
     * Closes the sheet and leaves the stored time value untouched.
     */
    override fun invoke() {
        emoModal.dismiss()
    }
}
