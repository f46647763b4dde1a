/*
 * Provides composable RowScope content consisting only of the black label "我知道了", with nothing
 * else placed in the row.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val notificationViewLambda18: @Composable RowScope.() -> Unit
    get() = { Text(text = "我知道了", color = Color.Black) }
