/*
 * Draws the fixed confirm label for the circle cell chooser as a RowScope extension, so it can
 * only be placed inside a Row.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.textCommon

@Composable
fun RowScope.CircleCellChooseConfirmText(){
    // The color comes from the shared textCommon theme value, while the 15sp size and monospace
    // font are set here.
    Text(text = "确定", color = textCommon,
        fontSize = 15.sp,
        fontFamily = FontFamily.Monospace)
}
