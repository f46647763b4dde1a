/*
 * Dismisses the given modal only when the flag is true; false leaves it open.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.qhplus.emo.modal.EmoModal

/**
 * 协程：当值为true时调用dismiss()方法
 */
internal suspend fun dismissOnValue(value: Boolean, emoModal: EmoModal) {
    if (value) {
        emoModal.dismiss()
    }
}
