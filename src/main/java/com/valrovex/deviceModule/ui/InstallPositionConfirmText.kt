/*
 * Shows the confirm label as a RowScope extension, so it is placed inside a Row, with the text
 * fixed in code.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.InstallPositionConfirmText() {
    Text(text = "确定")
}
