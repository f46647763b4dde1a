/*
 * Runs the content it is given inside XkAppTheme, calling it from within the theme block.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

@Composable
private fun OneDeviceParameterSettingLambda2(it: @Composable (() -> Unit)) {
    XkAppTheme {
        it.invoke()
    }
}
