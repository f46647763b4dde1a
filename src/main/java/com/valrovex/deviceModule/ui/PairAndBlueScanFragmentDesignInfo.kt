/*
 * Semantics block that sets the ConstraintLayout measurer as the node's design info provider, so
 * tooling queries the same measurer that measures the children.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class PairAndBlueScanFragmentDesignInfo(private val `$measurer`: Measurer) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(`$this$semantics`: SemanticsPropertyReceiver) {
        `$this$semantics`.designInfoProvider = `$measurer`
    }
}
