/*
 * Compose effect result that dismisses the given modal when Compose disposes the effect.
 */
package com.valrovex.mymodule.ui.helpcenter

import androidx.compose.runtime.DisposableEffectResult

import cn.qhplus.emo.modal.EmoModal

class TipDisposableEffect(private val tip: EmoModal) : DisposableEffectResult {
    override fun dispose() {
        tip.dismiss()
    }
}
