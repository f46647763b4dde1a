/*
 * Supplies black "我知道了" text as RowScope content; the getter builds the lambda again on every
 * property access.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val notificationViewLambda16: @Composable RowScope.() -> Unit
    get() = { Text(text = "我知道了", color = Color.Black) }
