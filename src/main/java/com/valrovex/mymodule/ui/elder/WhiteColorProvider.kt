/*
 * Singleton composable lambda that always returns Color.White, so one instance can be shared.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object WhiteColorProvider : @Composable () -> Color {
    @Composable
    override fun invoke(): Color {
        return Color.White
    }
}
