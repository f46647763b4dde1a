package com.valrovex.mymodule.ui.guard.deviceParameter

import cn.qhplus.emo.modal.EmoModal

// Closes the modal as soon as the disposed flag turns true.
private suspend fun dismissOnDisposed(emoModal: EmoModal, disposed: Boolean) {
    // False does nothing; each call with true invokes dismiss again.
    if (disposed) {
        emoModal.dismiss()
    }
}
