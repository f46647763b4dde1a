package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valrovex.basemodule.theme.XkAppTheme

/**
 * lambda_1 and lambda_2 have identical bodies but are distinct objects, so reference comparisons
 * between them fail.
 */
internal object `ComposableSingletons$TzLeaveBedOutTimeSettingFragmentKt` {

    // Wraps the given content in the app theme
    internal val lambda_1: @Composable (@Composable () -> Unit) -> Unit = { content ->
        XkAppTheme {
            content()
        }
    }

    // Wraps the given content in the app theme
    internal val lambda_2: @Composable (@Composable () -> Unit) -> Unit = { content ->
        XkAppTheme {
            content()
        }
    }

    /**
     * Same fixed label as the row content in the break-abnormal singletons; editing one does not
     * change the other.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text("\u4fdd\u5b58")
    }
}
