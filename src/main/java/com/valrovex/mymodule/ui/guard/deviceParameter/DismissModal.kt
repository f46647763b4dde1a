/*
 * Builds no-argument callbacks that close an EmoModal, either as a fresh lambda or as an invocable
 * class instance.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.qhplus.emo.modal.EmoModal

@Suppress("NOTHING_TO_INLINE")
internal inline fun dismissModal(emoModal: EmoModal): () -> Unit = { emoModal.dismiss() }

/**
 * 取消回调：关闭弹窗
 */
internal class DismissModal(
    private val emoModal: EmoModal
) : () -> Unit {
    override fun invoke() {
        emoModal.dismiss()
    }
}
