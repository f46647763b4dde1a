/*
 * Holds one shared composable lambda for a row-scoped content slot that draws a fixed label in the
 * common text color, in monospace, at 15 sp.
 */
package com.valrovex.basemodule.baseui.commonfragment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.textCommon

object `ComposableSingletons$ContactEditOrAddFragmentKt` {
    /**
     * Kept as a field of an object, so every caller reuses this one lambda instance rather than
     * building a new one on each recomposition.
     */
    internal val lambda_1: @Composable() (RowScope.() -> Unit) = {
        Text(
            text = "\u4fdd\u5b58", color = textCommon,
            fontSize = 15.sp,
            fontFamily = FontFamily.Monospace
        )
    }
}
