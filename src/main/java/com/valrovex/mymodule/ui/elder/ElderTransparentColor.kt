/*
 * Stateless singleton composable color provider that always returns Color.Transparent.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ElderTransparentColor : @Composable () -> Color {
    @Composable
    override fun invoke(): Color = Color.Transparent
}
