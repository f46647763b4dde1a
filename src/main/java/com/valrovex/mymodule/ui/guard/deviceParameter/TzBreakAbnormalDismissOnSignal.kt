/*
 * Dismisses the given modal when invoked with true; a false signal leaves the modal untouched.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.qhplus.emo.modal.EmoModal

internal class TzBreakAbnormalDismissOnSignal(
    private val emoModal: EmoModal,
) {
    suspend operator fun invoke(signal: Boolean) {
        if (signal) {
            emoModal.dismiss()
        }
    }
}
