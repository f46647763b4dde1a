/*
 * Keeps one reusable composable that wraps the given content in XkAppTheme so it picks up that
 * theme.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

internal object ComposableSingletonsDeviceRemindFragment2 {
  public val lambda1: @Composable (@Composable () -> Unit) -> Unit = {
    XkAppTheme {
      it()
    }
  }
}
