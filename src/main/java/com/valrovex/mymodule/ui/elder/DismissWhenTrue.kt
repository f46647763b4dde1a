/*
 * Dismisses the modal for a true flag value and does nothing for false.
 */
package com.valrovex.mymodule.ui.elder

import cn.qhplus.emo.modal.EmoModal

internal class DismissWhenTrue(private val modal: EmoModal) : suspend (Boolean) -> Unit {
    override suspend fun invoke(disposed: Boolean) {
        if (disposed) {
            modal.dismiss()
        }
    }
}
