/*
 * Provides RowScope content showing "我知道了" in black; because the property uses get(), each read
 * returns a new lambda instance.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val notificationViewLambda11: @Composable RowScope.() -> Unit
    get() = { Text(text = "我知道了", color = Color.Black) }
