/*
 * Wraps whatever composable content it is given in XkAppTheme, so that content draws with the
 * theme's styling.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

@Suppress("ComposableNaming", "UnstableReceiver")
internal val ComposableSingletonsDeviceAndElderFragmentKt1: @Composable (content: @Composable () -> Unit) -> Unit =
  { content ->
    XkAppTheme {
      content()
    }
  }
