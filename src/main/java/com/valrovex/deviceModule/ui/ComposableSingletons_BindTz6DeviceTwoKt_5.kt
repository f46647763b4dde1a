/*
 * Supplies fixed black 15sp text for a Row-scoped content slot.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Because of the RowScope receiver, the lambda can only be invoked where a RowScope is available,
 * such as a button's content slot.
 */
object ComposableSingletons_BindTz6DeviceTwoKt_5 {
    // Label shown inside the scan button
    @JvmField
    val lambda13: @Composable RowScope.() -> Unit = {
        Text(
            text = "扫一扫",
            color = Color.Black,
            fontSize = 15.sp
        )
    }
}
