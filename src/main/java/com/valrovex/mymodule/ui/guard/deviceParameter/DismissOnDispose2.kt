/*
 * Same as DismissOnDispose: one call dismisses the given modal only when passed true.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.qhplus.emo.modal.EmoModal

internal class DismissOnDispose2(
    private val emoModal: EmoModal,
) {
    fun onDispose(shouldDismiss: Boolean) {
        if (shouldDismiss) {
            emoModal.dismiss()
        }
    }
}
