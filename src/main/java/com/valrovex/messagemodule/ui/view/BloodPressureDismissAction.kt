/*
 * Wraps an EmoModal so that calling this no-argument callback dismisses that modal.
 */
package com.valrovex.messagemodule.ui.view

import cn.qhplus.emo.modal.EmoModal

class BloodPressureDismissAction(private val modal: EmoModal) : () -> Unit {

    override fun invoke() {
        modal.dismiss()
    }

}
