/*
 * Collector that dismisses the dialog on a true value and ignores false.
 */
package com.valrovex.deviceModule.ui

import cn.qhplus.emo.modal.EmoModal

internal class DismissOnChangeCollector(private val dialog: EmoModal) : suspend (Boolean) -> Unit {
    override suspend fun invoke(it: Boolean) {
        if (it) dialog.dismiss()
    }
}
