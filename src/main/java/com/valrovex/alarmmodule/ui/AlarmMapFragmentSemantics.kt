/*
 * A semantics block that sets the Measurer as the layout's designInfoProvider, so tooling that
 * reads these semantics can query the constraint layout through it.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.designInfoProvider

public class AlarmMapFragmentSemantics(
    private val measurer: androidx.constraintlayout.compose.Measurer,
) : kotlin.Function1<androidx.compose.ui.semantics.SemanticsPropertyReceiver, kotlin.Unit> {
    override operator fun invoke(receiver: SemanticsPropertyReceiver): Unit {
        receiver.designInfoProvider = measurer
    }
}
