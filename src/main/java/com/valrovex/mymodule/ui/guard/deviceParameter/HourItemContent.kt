/*
 * Builds the item renderer for an hour picker list, drawing the entry at a given index as dark
 * gray text.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

/**
 * The index must lie within state.hourList, or the lookup throws.
 */
fun HourItemContent(state: TimeSelectorState): @Composable (Int) -> Unit = { index ->
    Text(
        text = state.hourList[index],
        color = Color(0xFF333333),
        fontSize = 20.sp
    )
}
