/*
 * Draws one 14sp text label in a fixed ARGB color as content inside a row.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
private fun RowScope.LockNumPasswordAddLambda1() {
    // The color and size are set here, not taken from the theme.
    Text("保存", color = Color(0xFFFF8F2D), fontSize = 14.sp)
}
