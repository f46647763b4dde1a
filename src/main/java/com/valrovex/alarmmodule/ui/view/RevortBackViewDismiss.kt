/*
 * Callback that closes the given EmoModal each time it is invoked.
 */
package com.valrovex.alarmmodule.ui.view

import cn.qhplus.emo.modal.EmoModal

class RevortBackViewDismiss(
    private val model: EmoModal,
) : () -> Unit {

    override fun invoke() {
        model.dismiss()
    }
}
