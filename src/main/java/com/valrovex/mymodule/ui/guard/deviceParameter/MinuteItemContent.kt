/*
 * Draws one minute entry as dark grey 20sp text, using the label stored at the given index of the
 * state's minuteList.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.baseui.sheet.TimeSelectorState

internal class MinuteItemContent(
    private val state: TimeSelectorState,
) {
    @Composable
    operator fun invoke(index: Int) {
        Text(
            text = state.minuteList[index],
            color = Color(0xFF333333),
            fontSize = 20.sp,
        )
    }
}
