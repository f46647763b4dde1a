/*
 * Holds two fixed composable lambdas that draw text labels: a white 19sp heading and a black 15sp
 * monospace label.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

object `ComposableSingletons$AvatarShowFragmentKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        Text(text = "头像", color = Color.White, fontSize = 19.sp)
    }

    /**
     * The RowScope receiver means this lambda only fits a row-scoped content slot, such as a
     * Material 3 button's content.
     */
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = "更换头像",
            color = Color.Black,
            fontSize = 15.sp,
            fontFamily = FontFamily.Monospace
        )
    }
}
