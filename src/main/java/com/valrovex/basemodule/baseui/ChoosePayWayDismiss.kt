/*
 * Wraps an EmoModal so that invoking this no-argument function dismisses it.
 */
package com.valrovex.basemodule.baseui

import cn.qhplus.emo.modal.EmoModal

private class ChoosePayWayDismiss(private val modal: EmoModal) : Function0<Unit> {
    override operator fun invoke() {
        modal.dismiss()
    }
}
