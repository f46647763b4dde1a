package com.valrovex.deviceModule.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * The mattress configuration screen's top bar action: a text button that calls readAction when
 * tapped.
 */
@Composable
fun topBarActions(readAction: () -> Unit) {
    TextButton(onClick = readAction) {
        Text(
            text = "获取上次信息",
            color = Color(0xFFFF8F2D),
            fontSize = 15.sp
        )
    }
}
