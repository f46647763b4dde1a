/*
 * Semantics block that registers the measurer as this layout's design-info provider, so tooling
 * can query its constraint design information.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

internal class FixedEquipmentDesignInfo(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        val receiver=p1
        this.apply { receiver.setDesignInfoProvider(measurer) }
    }
}
