package com.valrovex.basemodule.baseui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class DesignInfoSemantics(private val measurer: Measurer) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Exposes the measurer as design info through semantics for tooling that inspects the
        // solved layout.
        receiver.designInfoProvider = measurer
    }
}
