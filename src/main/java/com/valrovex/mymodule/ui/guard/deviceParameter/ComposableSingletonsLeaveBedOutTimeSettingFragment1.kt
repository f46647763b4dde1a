/*
 * Runs the given content inside XkAppTheme, so its composables read the values that theme
 * provides.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

// Wraps the given content in the app theme with its default settings.
internal object ComposableSingletonsLeaveBedOutTimeSettingFragment1 {
  @Composable
  public operator fun invoke(
    it: @Composable () -> Unit,
  ) {
    XkAppTheme {
      it()
    }
  }
}
