/*
 * Renders a black "我知道了" label for a row slot, with default font size because no fontSize is
 * passed to Text.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val notificationViewLambda12: @Composable RowScope.() -> Unit
    get() = { Text(text = "我知道了", color = Color.Black) }
