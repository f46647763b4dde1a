/*
 * Shows a bold monospace label for the positioning mode, adding the current deviceTimeHour value
 * in parentheses whenever that value is non-null.
 */
package com.valrovex.alarmmodule.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.textCommon

private class DeviceLocationModeText(
    private val deviceTimeHour: State<String?>
): @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // Reading the state during composition makes the label recompose when the state changes;
        // null shows the bare label, while "2" adds "(2)".
        Text(
            text = if (deviceTimeHour.value == null)"定位模式"else "定位模式(${deviceTimeHour.value})",
            color = textCommon,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Monospace
        )
    }
}
