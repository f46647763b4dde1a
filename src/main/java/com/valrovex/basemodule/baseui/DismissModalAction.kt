/*
 * A no-argument callback whose only effect is closing the held modal.
 */
package com.valrovex.basemodule.baseui

import cn.qhplus.emo.modal.EmoModal

class DismissModalAction(private var modal: EmoModal):()->Unit {
    override fun invoke() {
        modal.dismiss()
    }
}
