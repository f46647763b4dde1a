/*
 * Wraps a Measurer as a semantics block so that a layout's semantics expose that measurer as its
 * design-info provider.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

internal class ConstraintLayoutDesignInfo(private val measurer: Measurer) :
  (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.setDesignInfoProvider(measurer)
  }
}
