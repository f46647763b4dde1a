/*
 * Puts the ConstraintLayout measurer into semantics as designInfoProvider, so tools that read the
 * semantics tree can query layout design info; used as a semantics block.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class TzDefineCardDesignInfo(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
