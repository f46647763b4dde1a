/*
 * Supplies composable row content that draws the acknowledgement text "我知道了" in black, using
 * Text's default typography.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val notificationViewLambda13: @Composable RowScope.() -> Unit
    get() = { Text(text = "我知道了", color = Color.Black) }
