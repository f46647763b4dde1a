/*
 * Provides a black "忽略" (ignore) label for a row slot, set explicitly to 14 sp, which makes it the
 * only label here with a fixed size.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal val notificationViewLambda3: @Composable RowScope.() -> Unit
    get() = { Text(text = "忽略", color = Color.Black, fontSize = 14.sp) }
