/*
 * Keeps one stored lambda for the TzBreakAbnormal screen that runs given content inside
 * XkAppTheme.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

object ComposableSingletonsTzBreakAbnormalFragmentKt {
    // Wraps the given content in the app theme
    internal val lambda_1: @Composable (@Composable () -> Unit) -> Unit = { content ->
        XkAppTheme {
            content()
        }
    }
}
