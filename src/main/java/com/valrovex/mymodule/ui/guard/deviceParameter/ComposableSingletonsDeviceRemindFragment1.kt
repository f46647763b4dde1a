/*
 * Supplies one shared composable that renders any passed content inside the XkAppTheme wrapper.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

internal object ComposableSingletonsDeviceRemindFragment1 {
  public val lambda1: @Composable (@Composable () -> Unit) -> Unit = {
    XkAppTheme {
      it()
    }
  }
}
