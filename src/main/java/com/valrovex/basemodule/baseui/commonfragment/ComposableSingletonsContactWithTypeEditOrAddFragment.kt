/*
 * Keeps two shared composable lambdas: one takes any composable content and runs it inside
 * XkAppTheme, the other draws a fixed monospace label at 15 sp in the common text color.
 */
package com.valrovex.basemodule.baseui.commonfragment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.theme.textCommon

object `ComposableSingletons$ContactWithTypeEditOrAddFragmentKt` {
    internal val lambda_1: @Composable() ((@Composable() () -> Unit) -> Unit) =
        { it: @Composable() () -> Unit ->
            XkAppTheme {
                // The passed content is called inside XkAppTheme's block, so it reads whatever
                // theme values XkAppTheme provides.
                it()
            }
        }

    /**
     * Same text and styling as the label in the contact edit-or-add singletons.
     */
    internal val lambda_2: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = "\u4fdd\u5b58",
            color = textCommon,
            fontSize = 15.sp,
            fontFamily = FontFamily.Monospace
        )
    }
}
