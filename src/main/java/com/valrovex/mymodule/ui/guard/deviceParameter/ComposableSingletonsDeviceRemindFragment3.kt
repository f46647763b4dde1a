/*
 * Provides a shared row-scoped composable that shows one fixed text label, built once so every
 * caller reuses the same lambda.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsDeviceRemindFragment3 {
  public val lambda1: @Composable RowScope.() -> Unit = {
    Text("\u6dfb\u52a0\u63d0\u9192")
  }
}
