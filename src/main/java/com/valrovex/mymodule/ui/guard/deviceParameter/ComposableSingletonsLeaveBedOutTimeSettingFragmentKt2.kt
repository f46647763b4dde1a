/*
 * Holds one shared composable that wraps whatever content it receives in XkAppTheme, so that
 * content renders under that theme.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

internal object ComposableSingletonsLeaveBedOutTimeSettingFragmentKt2 {

    @JvmField
    val `lambda-2`: @Composable (@Composable () -> Unit) -> Unit = { content ->
        XkAppTheme(
            content = { content() }
        )
    }

}
