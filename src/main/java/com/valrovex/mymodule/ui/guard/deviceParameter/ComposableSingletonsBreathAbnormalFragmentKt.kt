/*
 * Holds shared lambdas: two theme wrappers with identical bodies, a fixed button-row label, and
 * two empty callbacks. Each is created once as a field of this object, so callers reuse one
 * instance each.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

internal object `ComposableSingletons$BreathAbnormalFragmentKt` {

    // Wraps the given content in the app theme.
    internal val `lambda-1`: @Composable (@Composable () -> Unit) -> Unit = { it: @Composable () -> Unit ->
        XkAppTheme {
            it()
        }
    }

    // Wraps the given content in the app theme.
    internal val `lambda-2`: @Composable (@Composable () -> Unit) -> Unit = { it: @Composable () -> Unit ->
        XkAppTheme {
            // Same body as lambda-1, but it is a separate instance.
            it()
        }
    }

    internal val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u4fdd\u5b58"
        )
    }

    /**
     * Calling this callback has no effect.
     */
    internal val `lambda-41`: () -> Unit = { }

    /**
     * Takes four Int arguments and ignores all of them.
     */
    internal val `lambda-42`: (Int, Int, Int, Int) -> Unit = { _: Int, _: Int, _: Int, _: Int -> }
}
