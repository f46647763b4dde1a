/*
 * Lets a ConstraintLayout's semantics expose its layout details as design info: when this function
 * object is invoked on a semantics receiver, it registers the stored Measurer as the design-info
 * provider.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

internal class ItemHealthChooseCardDesignInfo(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.setDesignInfoProvider(measurer)
    }
}
