package com.valrovex.xinke.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal class BottomNavigationItemBadgeText(
    private val item: MenuItemBean
) {

    @Composable
    fun RowScope.Content() {
        // Counts below 99, zero included, print as digits; 99 and above show as 99+.
        val message = if (item.unread < 99) {
            item.unread.toString()
        } else {
            "99+"
        }
        Text(
            text = message,
            color = Color.White,
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
        )
    }
}
