package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.vellevia.emo.modal.EmoModal

/**
 * Same effect as dismissModal: the callback only dismisses the given modal.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun dismissModalAction(emoModal: EmoModal): () -> Unit = { emoModal.dismiss() }
