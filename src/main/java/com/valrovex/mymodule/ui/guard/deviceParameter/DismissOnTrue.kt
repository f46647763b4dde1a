/*
 * Dismisses the modal only when the flag is true; otherwise returns Unit.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.qhplus.emo.modal.EmoModal

@Suppress("NOTHING_TO_INLINE")
internal inline fun dismissOnTrue(emoModal: EmoModal, value: Boolean) = if (value) emoModal.dismiss() else Unit
