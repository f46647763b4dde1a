/*
 * Applies XkAppTheme around the supplied composable content, the same wrapping as
 * ElderCardLambda2.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

@Composable
internal fun ElderCardLambda3(content: @Composable (() -> Unit)) {
    XkAppTheme {
        content()
    }
}
