package com.valrovex.deviceModule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.SpacerShow

@Composable
private fun PageCameraCanNotNetwork(
    onRestartAdd: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopAndTitle("摄像机无法上网", color = Color.Red, fontWeight = FontWeight.Medium)
        SpacerShow(height = 35.dp)
        Text(
            "WiFi信号弱，网络不稳定。\n" +
                    "路由器无法上网，请检查路由器网络状态。\n" +
                    "路由器或者设备网络配置错误，请检查路由器设置。",
            modifier = Modifier,
            color = Color.Black,
            fontSize = 14.sp
        )
        // The weight makes this spacer take all leftover height, pinning the button to the bottom;
        // with no free space left, the Column's Center arrangement has nothing to distribute.
        Spacer(Modifier.weight(1f))
        val colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFF6AC85C),
            contentColor = Color.White
        )
        BtnAndBottom("重试", colors, { onRestartAdd() })
    }
}


@Composable
private fun BtnAndBottom(
    text: String,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    onClick: () -> Unit
){
    DebounceButton(
        onClick = {
            onClick()
        },
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .height(50.dp),
        colors = colors,
        content = {
            Text(text,
                color = Color.Black,
                fontSize = 15.sp
            )
        }
    )
    // Keeps a fixed gap under the button at the bottom.
    SpacerShow(height = 35.dp)
}


/**
 * Emits two spacers and the title straight into the caller's layout with no container of its own,
 * so it stacks vertically only inside a Column.
 */
@Composable
private fun TopAndTitle(
    text:String,
    color: Color = Color.Black,
    fontWeight: FontWeight = FontWeight.Black
) {
    SpacerShow(height = 30.dp)
    Text(
        text = text,
        color = color, fontSize = 16.sp,
        fontWeight = fontWeight
    )
    SpacerShow(height = 29.dp)
}
