/*
 * Wraps the given composable content in XkAppTheme so it renders with that theme.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

@Composable
internal fun ElderCardLambda2(content: @Composable (() -> Unit)) {
    XkAppTheme {
        content()
    }
}
