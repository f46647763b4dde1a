/*
 * Holds reusable composable lambdas for the second remind editor: a theme wrapper, a row label,
 * and sample content that builds the editor with fixed inputs.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import com.valrovex.basemodule.theme.XkAppTheme
import java.util.Date

object `ComposableSingletons$DeviceRemindEditAndAdd2Kt` {
    // Wraps the given content in the app theme
    internal var lambda_1: @Composable (@Composable () -> Unit) -> Unit = { XkAppTheme { it() } }
    /**
     * Row-scoped content that shows only one escaped literal string.
     */
    internal var lambda_2: @Composable RowScope.() -> Unit = { Text("\u4fdd\u5b58") }
    /**
     * Runs the second editor with a fresh nav controller, a null second argument, a selector state
     * seeded with the current time, the value 7, and a callback that ignores its three arguments.
     */
    internal var lambda_3: @Composable () -> Unit = {
        DeviceRemindEditAndAddContent2(rememberNavController(), null, TimeSelectorState(Date()), 7) { _, _, _ -> }
    }
}
