/*
 * Dismisses the given modal: the plain call always does, the suspend overload only when passed
 * true.
 */
package com.valrovex.mymodule.ui.elder

import cn.qhplus.emo.modal.EmoModal

internal class ModalDismissAction(
    private val modal: EmoModal
) : () -> Unit {
    override fun invoke() {
        modal.dismiss()
    }

    suspend operator fun invoke(dismiss: Boolean) {
        if (dismiss) {
            modal.dismiss()
        }
    }
}
