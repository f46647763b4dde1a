/*
 * Returns a new lambda that calls dismiss on the given modal each time it is invoked.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.qhplus.emo.modal.EmoModal
import kotlin.Unit

@Suppress("NOTHING_TO_INLINE")
internal inline fun dismissModalAction(emoModal: EmoModal): () -> Unit = { emoModal.dismiss() }

private fun DismissModalAction(emoModal: EmoModal): () -> Unit = { emoModal.dismiss() }
