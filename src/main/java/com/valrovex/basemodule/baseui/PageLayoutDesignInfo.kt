/*
 * Invoked as a semantics block, it stores the given measurer in the receiver's designInfoProvider
 * property, so that node's semantics exposes it.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class PageLayoutDesignInfo(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        p1.designInfoProvider = measurer
    }
}
