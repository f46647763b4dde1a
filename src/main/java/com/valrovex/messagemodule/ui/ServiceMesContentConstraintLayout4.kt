/*
 * Exposes the measurer as the layout's design info provider through semantics.
 */
package com.valrovex.messagemodule.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ServiceMesContentConstraintLayout4(
    private val measurer: Measurer,
):(SemanticsPropertyReceiver) ->Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Sets the measurer as the design info provider on this node's semantics.
        receiver.designInfoProvider = measurer
    }
}
