/*
 * Semantics lambda that sets the given Measurer as the design info provider of the node it is
 * applied to, so anything reading that semantics property can query the layout's solved
 * constraints.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class ElderDeviceCardDesignInfo(private val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
