/*
 * Dismisses the tip modal when the owning disposable effect is disposed.
 */
package com.valrovex.mymodule.ui.suggestions

import androidx.compose.runtime.DisposableEffectResult
import cn.qhplus.emo.modal.EmoModal

class TipDismissEffect(private val tip: EmoModal) :DisposableEffectResult{
    override fun dispose() {
        tip.dismiss()
    }
}
