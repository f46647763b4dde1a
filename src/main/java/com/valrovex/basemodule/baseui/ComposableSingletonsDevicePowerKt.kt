/*
 * Stores one reused composable that renders DevicePowerView with empty text.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.Composable

object `ComposableSingletons$DevicePowerKt` {
  internal val lambda_1: @Composable () -> Unit = {
    DevicePowerView(text = "")
  }
}
