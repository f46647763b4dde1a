/*
 * Semantics callback that registers the given Measurer as the design-info provider on whatever
 * semantics receiver it is applied to.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

private class DesignInfoSemantics(private val measurer: Measurer) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(measurer)
    }

}
