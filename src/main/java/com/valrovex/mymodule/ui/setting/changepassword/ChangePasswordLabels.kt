/*
 * Holds a reusable label lambda that draws fixed black 14sp text; its RowScope receiver fits
 * row-scoped content slots such as a Material Button's content.
 */
package com.valrovex.mymodule.ui.setting.changepassword

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal val nextStepLabel: @Composable (RowScope.() -> Unit) = {
    Text(
        text = "下一步",
        color = Color.Black,
        fontSize = 14.sp
    )
}
