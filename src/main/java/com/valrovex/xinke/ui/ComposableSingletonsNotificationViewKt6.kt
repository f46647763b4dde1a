/*
 * Provides row content that renders the black label 我知道了, identical to the other numbered label
 * values here.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val ComposableSingletonsNotificationViewKt6: @Composable RowScope.() -> Unit = {
    Text(
        text = "我知道了",
        color = Color.Black
    )
}
