/*
 * Collector for the disposed flag: true dismisses the modal, false does nothing.
 */
package com.valrovex.deviceModule.ui

import cn.qhplus.emo.modal.EmoModal

internal class DismissOnDisposeCollector(private val emo: EmoModal) :
    suspend (Boolean) -> Unit {
    override suspend fun invoke(it: Boolean) {
        if (it) emo.dismiss()
    }
}
