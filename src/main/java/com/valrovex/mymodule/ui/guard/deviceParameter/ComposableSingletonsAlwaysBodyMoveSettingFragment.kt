package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

/**
 * Each lambda is built once here and reused, so recomposition passes the same instance each time.
 */
object ComposableSingletonsAlwaysBodyMoveSettingFragment {

    // Wraps the given content in the app theme
    internal var lambda1: @Composable (@Composable () -> Unit) -> Unit = {
        XkAppTheme {
            it()
        }
    }

    // Label of the save button
    internal var lambda2: @Composable RowScope.() -> Unit = {
        Text("保存")
    }
}
