/*
 * Semantics block that attaches the given measurer as the node's designInfoProvider, exposing the
 * layout's measurement data through the semantics tree whenever it is applied.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ConstraintLayoutDesignInfo(
    private val measurer: Measurer,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // 将measurer设为设计信息提供者
        receiver.designInfoProvider = this.measurer
        return Unit
    }
}
