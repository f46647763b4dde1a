/*
 * Collector for the dispose-flag flow: dismisses the modal only on a true value and ignores false
 * emissions.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.qhplus.emo.modal.EmoModal

internal class DismissWhenTrue(private val emo: EmoModal) : suspend (Boolean) -> Unit {
    override suspend fun invoke(it: Boolean) {
        if (it) {
            emo.dismiss()
        }
    }
}
