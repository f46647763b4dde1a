/*
 * Gives a RowScope composable lambda that shows "我知道了" in black and adds no layout modifiers or
 * click handling.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val notificationViewLambda14: @Composable RowScope.() -> Unit
    get() = { Text(text = "我知道了", color = Color.Black) }
