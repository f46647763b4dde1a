package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.vellevia.emo.modal.EmoModal

import kotlin.Unit

/**
 * Builds a callback. Dismissal happens only when it is invoked, not when it is created.
 */
private fun DismissModalAction(emoModal: EmoModal): () -> Unit = { emoModal.dismiss() }
