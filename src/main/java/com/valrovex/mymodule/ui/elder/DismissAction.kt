/*
 * Cancel handler for an EmoModal that only dismisses it. It is remembered per modal, so
 * recompositions reuse one instance.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember

import cn.qhplus.emo.modal.EmoModal

@Composable
internal fun rememberDismissAction(
    modal: EmoModal,
) = remember(modal) {
    DismissAction(modal)
}

@Immutable
internal class DismissAction(
    private val modal: EmoModal,
) : () -> Unit {
    override fun invoke() {
        modal.dismiss()
    }
}
