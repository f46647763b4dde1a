/*
 * Supplies a row-scoped composable showing the black label 我知道了, matching the sibling numbered
 * label values.
 */
package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val ComposableSingletonsNotificationViewKt8: @Composable RowScope.() -> Unit = {
    Text(
        text = "我知道了",
        color = Color.Black
    )
}
