/*
 * Semantics block that sets the node's designInfoProvider to the Measurer it was built with; it
 * holds no other state.
 */
package com.valrovex.xinke.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class RequestNotificationDesignInfo(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver, Unit> {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.designInfoProvider = this.measurer
  }
}
