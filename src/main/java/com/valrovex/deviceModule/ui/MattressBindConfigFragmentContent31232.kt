package com.valrovex.deviceModule.ui

import cn.qhplus.emo.modal.EmoModal

private class MattressBindConfigFragmentContent31232(
    private val dialog: EmoModal,
) : suspend (Boolean)->Unit{
    /**
     * Dismisses the EmoModal when the provided condition is true.
     *
     * @param value If true, dismiss the captured EmoModal; otherwise do nothing.
     */
    override suspend fun invoke(value: Boolean) {
        // False is ignored, so the modal stays open until the flag turns true.
        if(value) dialog.dismiss()
    }
}
