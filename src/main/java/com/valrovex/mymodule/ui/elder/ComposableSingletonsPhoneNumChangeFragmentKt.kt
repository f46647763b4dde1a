/*
 * Offers the same pair of shared composable lambdas as the personal center screen: a theme wrapper
 * and a 15 sp monospace label in textCommon. Only the label text differs.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.theme.textCommon

/**
 * lambda_2 has a RowScope receiver, so it can only be passed where row-scoped content is expected,
 * such as a button's content slot.
 */
internal object `ComposableSingletons$PhoneNumChangeFragmentKt` {
    // Wraps the given content in the app theme
    internal val lambda_1: @Composable (@Composable () -> Unit) -> Unit = { content ->
        XkAppTheme {
            // As with the personal center wrapper, the content composes as a child of XkAppTheme.
            content()
        }
    }

    // Label shown inside the confirm DebounceButton
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u786e\u5b9a",
            color = textCommon,
            fontSize = 15.sp,
            fontFamily = FontFamily.Monospace
        )
    }
}
