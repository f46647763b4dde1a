/*
 * Shows a plain save label inside a Row, styled by the surrounding Material defaults.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.CircleCellSettingSaveText(){
    Text(text = "保存")
}
