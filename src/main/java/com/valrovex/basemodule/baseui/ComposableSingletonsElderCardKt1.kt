package com.valrovex.basemodule.baseui

import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

object `ComposableSingletons$ElderCardKt` {
  // Wraps the given content in the app theme.
  internal val lambda_1: @Composable (@Composable () -> Unit) -> Unit = {
    XkAppTheme {
      // Called inside the theme block so the content reads the values XkAppTheme provides.
      it.invoke()
    }
  }
}
