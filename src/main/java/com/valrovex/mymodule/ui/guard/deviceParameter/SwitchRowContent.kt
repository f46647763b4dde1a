/*
 * Renders a labelled row with a tappable switch image bound to a shared care-config state; each
 * tap writes a flipped copy back, so every reader of that state recomposes.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.util.normalClickable
import com.valrovex.mymodule.R
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean

/**
 * Holds the state by reference, so changes made here are seen by whoever owns it.
 */
internal data class SwitchRowContent(val isOpen: MutableState<DeviceParameterSecondBean.CareConfigBean?>) {
    @Composable
    operator fun invoke(p1: ColumnScope) {
        Row(modifier = Modifier.padding(start = 17.dp).padding(vertical = 15.dp)) {
            Text(text = "报警关键词", color = Color(0xFF333333), fontSize = 16.sp)
            // The weighted spacer pushes the switch image to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // Only an exact "1" shows the open image; "0", any other value or a null config shows
            // closed.
            Image(
                painter = painterResource(
                    if (isOpen.value?.showParam == "1") R.mipmap.img_switch_open else R.mipmap.img_switch_close
                ),
                contentDescription = "switch",
                modifier = Modifier.padding(end = 15.dp).normalClickable(false) {
                    // 在"0"和"1"之间切换开关状态
                    isOpen.value = if (isOpen.value?.showParam == "0") {
                        isOpen.value?.copy(showParam = "1")
                    } else {
                        // Anything other than "0", including an unexpected value, becomes "0"; a
                        // null config stays null because copy is never called.
                        isOpen.value?.copy(showParam = "0")
                    }
                }
            )
        }
    }
}
