package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.vellevia.emo.modal.EmoModal

/**
 * Cancel action: closes the modal without writing any selection.
 */
internal class DismissModal(private val emoModal: EmoModal) : () -> Unit {
    override fun invoke() {
        emoModal.dismiss()
    }

}
