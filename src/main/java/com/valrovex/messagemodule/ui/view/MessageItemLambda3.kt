package com.valrovex.messagemodule.ui.view

import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

/**
 * Renders the given content inside XkAppTheme.
 */
internal val MessageItemLambda3: @Composable (@Composable () -> Unit) -> Unit = { content ->
  XkAppTheme(content = MessageItemLambda3Content(content))
}
