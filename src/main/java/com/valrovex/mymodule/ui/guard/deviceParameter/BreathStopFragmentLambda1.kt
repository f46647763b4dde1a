/*
 * Wraps any composable content passed in, so it draws inside the app's XkAppTheme styling.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

internal val breathStopLambda1: @Composable (content: @Composable () -> Unit) -> Unit =
    { content ->
        XkAppTheme {
            content()
        }
    }
