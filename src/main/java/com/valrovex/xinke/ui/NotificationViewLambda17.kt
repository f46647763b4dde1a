/*
 * Renders "我知道了" in black inside a row slot, taking size and style from Text defaults and the
 * current theme.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val notificationViewLambda17: @Composable RowScope.() -> Unit
    get() = { Text(text = "我知道了", color = Color.Black) }
