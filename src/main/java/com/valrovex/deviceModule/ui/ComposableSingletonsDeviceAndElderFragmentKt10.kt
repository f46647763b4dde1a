/*
 * Draws a black "取消" ("Cancel") label in a RowScope at 14sp, one size smaller than the 15sp labels
 * used in the binding-step buttons.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Suppress("ComposableNaming", "UnstableReceiver")
internal val ComposableSingletonsDeviceAndElderFragmentKt10: @Composable RowScope.() -> Unit =
    {
      Text(
        text = "取消",
        color = Color.Black,
        fontSize = 14.sp
      )
    }
