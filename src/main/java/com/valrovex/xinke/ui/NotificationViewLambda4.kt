package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * No fontSize is given, so it uses LocalTextStyle, unlike the 14.sp label.
 */
internal val notificationViewLambda4: @Composable RowScope.() -> Unit
    get() = { Text(text = "我知道了", color = Color.Black) }
