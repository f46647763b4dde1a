/*
 * Holds empty composable lambdas, built once and shared, for callers that need a row, box or plain
 * content slot that draws nothing.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

object `ComposableSingletons$DeviceRemindEditAndAddKt` {
  internal val lambda_1: @Composable RowScope.() -> Unit = { }

  /**
   * Both Dp arguments are ignored.
   */
  internal val lambda_2: @Composable BoxScope.(Dp, Dp) -> Unit = { _, _ -> }

  internal val lambda_3: @Composable BoxScope.(Dp, Dp) -> Unit = { _, _ -> }

  internal val lambda_4: @Composable () -> Unit = { }
}
