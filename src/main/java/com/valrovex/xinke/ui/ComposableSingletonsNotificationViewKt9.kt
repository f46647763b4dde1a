/*
 * Defines row content with the fixed black label 我知道了, rendered through the default text style
 * otherwise.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val ComposableSingletonsNotificationViewKt9: @Composable RowScope.() -> Unit = {
    Text(
        text = "我知道了",
        color = Color.Black
    )
}
