/*
 * Dismisses the modal when disposed is true and does nothing when it is false.
 */
package com.valrovex.alarmmodule.ui.view

import cn.qhplus.emo.modal.EmoModal

internal suspend fun dismissWhenDisposed(emoModal: EmoModal, disposed: Boolean) {
    if (disposed) {
        emoModal.dismiss()
    }
}
