/*
 * Supplies black "我知道了" (got it) label text as RowScope content, matching row-shaped slots such as
 * a Material3 Button's content.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val notificationViewLambda10: @Composable RowScope.() -> Unit
    get() = { Text(text = "我知道了", color = Color.Black) }
