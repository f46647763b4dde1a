/*
 * Returns row content with a single black Text reading "我知道了"; any click behaviour must come from
 * the surrounding container.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val notificationViewLambda15: @Composable RowScope.() -> Unit
    get() = { Text(text = "我知道了", color = Color.Black) }
