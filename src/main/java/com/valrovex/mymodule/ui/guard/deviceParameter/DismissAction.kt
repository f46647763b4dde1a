/*
 * Callable that closes the given modal, usable as a plain callback.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.qhplus.emo.modal.EmoModal

internal class DismissAction(private val emoModal: EmoModal) : () -> Unit {
    override fun invoke() {
        emoModal.dismiss()
    }
}
