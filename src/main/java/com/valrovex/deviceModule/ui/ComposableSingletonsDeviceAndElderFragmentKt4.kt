/*
 * Wraps the given composable content in XkAppTheme so it renders with that theme.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

@Composable
private fun test(content: (@Composable () -> Unit)){
    XkAppTheme {
        content()
    }
}
