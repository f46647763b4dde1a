/*
 * Cancel action for a dialog: dismisses the given EmoModal with no other effect.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.qhplus.emo.modal.EmoModal

internal class DismissDialogAction(private val dialog: EmoModal) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
