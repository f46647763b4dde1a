/*
 * Renders the body of a dialog warning that a device is already bound to another elder. It shows a
 * bold title, a message naming both the device and the elder, an orange warning, and then three
 * stacked full-width buttons. Each button only forwards its click to one of the caller's lambdas
 * (bind, go to care, cancel). The dialog therefore keeps no state, and the caller decides what
 * happens next.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.purple80
import com.valrovex.basemodule.util.DebounceButton

@Composable
internal fun HaveBindDialogColumnContent(
    deviceName: String,
    elderName: String,
    bindDevice: () -> Unit,
    gotoCare: () -> Unit,
    cancel: () -> Unit
) {
    // The 20.dp horizontal padding insets every child, including the fillMaxWidth buttons.
    // Vertical spacing comes only from each child's own top padding.
    Column(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "提示",
            modifier = Modifier.padding(top = 20.dp),
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            color = Color.Black
        )
        Text(
            text = "该“$deviceName”已被“$elderName”长者绑定，您确定要重新绑定吗?",
            modifier = Modifier.padding(top = 15.dp),
            color = Color(0xFF8B8B8B),
            fontSize = 14.sp
        )
        // The orange text warns that rebinding cuts the previous elder off from the device's
        // alarms and health data.
        Text(
            text = "重新绑定后，原长者将收不到该设备的报警、健康数据信息;若您只是关注，请点击下方“不绑定，仅关注”按钮。",
            modifier = Modifier.padding(top = 26.dp),
            color = Color(0xFFF57D3F),
            fontSize = 13.sp,
        )
        // Only the bind button gets the btnYellow fill, which marks it as the primary choice. The
        // other two share a white fill with a purple80 border.
        DebounceButton(
            onClick = bindDevice,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 27.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = btnYellow,
                contentColor = Color.Black
            )
        ) {
            Text(
                text = "绑定“$deviceName”",
            )
        }
        DebounceButton(
            onClick = gotoCare,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White,
                contentColor = Color.Black
            ),
            border = BorderStroke(1.dp, purple80)
        ) {
            Text(
                text = "进入设备关注",
            )
        }
        // The extra 22.dp bottom padding gives the dialog its bottom margin, because the Column
        // has no vertical padding of its own.
        DebounceButton(
            onClick = cancel,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 22.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White,
                contentColor = Color.Black
            ),
            border = BorderStroke(1.dp, purple80)
        ) {
            Text(
                text = "取消绑定",
            )
        }
    }
}
