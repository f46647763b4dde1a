/*
 * Holds reusable composable lambdas for the first remind editor: a row label, two empty overlays
 * and sample content. Each is created once, when the object is first accessed.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import java.util.Date

object `ComposableSingletons$DeviceRemindEditAndAddKt` {
    /**
     * Row-scoped content that shows only one escaped literal string.
     */
    internal var lambda_1: @Composable RowScope.() -> Unit = { Text("\u4fdd\u5b58") }
    // Scroll selector overlays that draw nothing
    internal var lambda_2: @Composable BoxScope.(Dp, Dp) -> Unit = { _, _ -> }
    /**
     * This is a separate instance with the same empty body, so each overlay slot gets its own
     * lambda.
     */
    internal var lambda_3: @Composable BoxScope.(Dp, Dp) -> Unit = { _, _ -> }
    /**
     * Runs the editor with a fresh nav controller, a null second argument, a selector state seeded
     * with the current time, true, and a callback that ignores both arguments.
     */
    internal var lambda_4: @Composable () -> Unit = {
        DeviceRemindEditAndAddContent(rememberNavController(), null, TimeSelectorState(Date()), true) { _, _ -> }
    }
}
