package com.valrovex.mymodule.ui.setting.unregisteraccount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * The RowScope receiver fits any Row-content slot. It draws a single label.
 */
internal val nextStepLambda: @Composable RowScope.() -> Unit = {

    Text(
        text = "下一步",
        color = Color.Black,
        fontSize = 14.sp
    )
}
