/*
 * Semantics block that registers the measurer as the layout's design info provider, so tooling can
 * query the resolved constraint information through semantics.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

private data class ConstraintLayoutDesignInfo(
    private val measurer: Measurer,
) : SemanticsPropertyReceiver.() -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setDesignInfoProvider(this.measurer)
    }
}
