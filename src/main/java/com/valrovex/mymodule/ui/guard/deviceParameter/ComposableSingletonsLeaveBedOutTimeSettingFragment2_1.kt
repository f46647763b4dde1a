/*
 * Calls the given content directly, with no theme or layout around it.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable

internal object ComposableSingletonsLeaveBedOutTimeSettingFragment2 {
  @Composable
  public operator fun invoke(
    content: @Composable () -> Unit,
  ) {
    content()
  }
}
