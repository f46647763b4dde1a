/*
 * Wraps the given composable content in XkAppTheme, so the content inherits that theme's styling.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

internal val breathStopLambda2: @Composable (content: @Composable () -> Unit) -> Unit =
    { content ->
        XkAppTheme {
            content()
        }
    }
