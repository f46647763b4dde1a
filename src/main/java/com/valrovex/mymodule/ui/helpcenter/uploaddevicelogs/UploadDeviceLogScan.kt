package com.valrovex.mymodule.ui.helpcenter.uploaddevicelogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver matches the content slot of a Material3 Button, so these lambdas can be
 * passed directly as button content.
 */
internal val rescanButtonText: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "重新扫描",
            color = Color.Black,
            fontSize = 14.sp
        )
    }

    internal val connectButtonText: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "连接",
            color = Color.Black,
            fontSize = 14.sp
        )
    }
