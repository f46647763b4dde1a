package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

// Semantics block that exposes the measurer as design info provider.
class DesignInfoProviderSetter(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Lets tooling read constraint design info from this measurer through the semantics tree.
        receiver.designInfoProvider = measurer
    }
}
