package com.valrovex.mymodule.ui.elder

import cn.vellevia.emo.modal.EmoModal

class ModalDismissAction(private val modal: EmoModal) : suspend (Boolean) -> Unit {
    override suspend fun invoke(dismiss: Boolean) {
        // False leaves the modal open; only true dismisses it.
        if (dismiss) {
            modal.dismiss()
        }
    }
}
