/*
 * Semantics block that assigns the measurer as the node's designInfoProvider, so the constraint
 * solver's design information can be read through semantics without affecting measurement or
 * drawing.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class ChangeElderDesignInfoAction(private val measurer: Measurer) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
