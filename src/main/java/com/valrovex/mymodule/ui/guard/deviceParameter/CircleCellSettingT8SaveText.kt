/*
 * Draws a save label inside a Row, with the same text and default styling as
 * CircleCellSettingSaveText.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.CircleCellSettingT8SaveText(){
    Text(text = "保存")
}
