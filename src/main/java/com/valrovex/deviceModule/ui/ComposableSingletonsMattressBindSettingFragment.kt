/*
 * Holds constant composable lambdas for the mattress binding settings screen. One is a grey step
 * heading and the other is a theme wrapper for other content, and each is created once and shared.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.XkAppTheme

// Shared composable lambdas of the mattress binding settings screen.
object `ComposableSingletons$MattressBindSettingFragmentKt` {
    /**
     * It has a LazyItemScope receiver, so it can only be called as the content of a lazy list
     * item.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "步骤1：选择您购买的产品",
            fontSize = 13.sp,
            modifier = Modifier.padding(start = 12.dp, bottom = 8.dp),
            color = Color(0xFF999999)
        )
    }

    // Wraps the given content in the app theme.
    internal val `lambda-2`: @Composable (@Composable () -> Unit) -> Unit = {
        XkAppTheme {
           it()
        }
    }
}
