/*
 * Holds one shared composable that runs the passed content inside XkAppTheme's trailing content
 * lambda, applying that theme to it.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

internal object ComposableSingletonsLeaveBedOutTimeSettingFragmentKt3 {

    @JvmField
    val `lambda-3`: @Composable (@Composable () -> Unit) -> Unit = { content ->
        XkAppTheme {
            content()
        }
    }

}
