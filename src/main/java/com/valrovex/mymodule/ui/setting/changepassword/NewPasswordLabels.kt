/*
 * Keeps a confirm label lambda with fixed black 14sp text, typed with a RowScope receiver so it
 * can fill a row-scoped content slot.
 */
package com.valrovex.mymodule.ui.setting.changepassword

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal val confirmLabel: @Composable (RowScope.() -> Unit) = {
    Text(
        text = "确定",
        color = Color.Black,
        fontSize = 14.sp
    )
}
