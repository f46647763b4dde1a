/*
 * Semantics block that attaches the Measurer to the node as its designInfoProvider, exposing the
 * solved layout through the semantics tree.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class ConstraintLayoutSemantics(private val measurer: Measurer) : Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.designInfoProvider = this.measurer
  }
}
