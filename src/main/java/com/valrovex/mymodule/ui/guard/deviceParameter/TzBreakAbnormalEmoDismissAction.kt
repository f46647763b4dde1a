/*
 * Callback with no arguments that dismisses the given modal each time it is called.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.qhplus.emo.modal.EmoModal

internal class TzBreakAbnormalEmoDismissAction(
    private val emoModal: EmoModal,
) : () -> Unit {
    override fun invoke() {
        emoModal.dismiss()
    }
}
