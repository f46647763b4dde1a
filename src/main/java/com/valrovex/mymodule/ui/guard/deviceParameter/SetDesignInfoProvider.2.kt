// ConstraintLayout keeps these APIs internal for its inline functions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Returns a semantics block that stores the Measurer as the node's designInfoProvider, exposing it
 * through the semantics properties of whatever modifier applies this block.
 */
private inline fun SetDesignInfoProvider(
    measurer: Measurer
) = { semanticsPropertyReceiver: SemanticsPropertyReceiver ->
    semanticsPropertyReceiver.designInfoProvider = measurer
}
