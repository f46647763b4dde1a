package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The fixed black color ignores the surrounding theme's content color.
 */
internal val ComposableSingletonsNotificationViewKt5: @Composable RowScope.() -> Unit = {
    Text(
        text = "我知道了",
        color = Color.Black
    )
}
