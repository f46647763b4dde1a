/*
 * Row content that draws the label 我知道了 in black text, leaving size and weight at their defaults.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val ComposableSingletonsNotificationViewKt7: @Composable RowScope.() -> Unit = {
    Text(
        text = "我知道了",
        color = Color.Black
    )
}
