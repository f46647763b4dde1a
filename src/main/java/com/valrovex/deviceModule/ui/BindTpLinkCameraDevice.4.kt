package com.valrovex.deviceModule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.ImageShow
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.devicemodule.R

/**
 * First setup step for a wired camera: tells the user to power it on and wait, then hands control
 * back through onCameraWiredOpenReady when "下一步" is pressed.
 */
@Composable
private fun PageWiredOpenReady(
    onCameraWiredOpenReady: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        SpacerShow(height = 40.dp)
        Text(
            text = "1.准备好设备",
            fontSize = 16.sp,
            fontWeight = FontWeight.Black,
            color = Color.Black
        )
        SpacerShow(height = 29.dp)

        // Kept in remember so the styled string is built once, not on every recomposition; its
        // content is constant.
        val annotatedString = remember {
            buildAnnotatedString {
                append("请将摄像机插上电源后，等待大约 ")
                // Only the waiting time is highlighted; the span repeats the 14.sp of the
                // enclosing Text, so only the colour changes.
                withStyle(style = SpanStyle(color = Color(0xFFFF902F), fontSize = 14.sp)) {
                    append("45秒")
                }
                append("，直到设备启动完成")
            }
        }
        Text(
            text = annotatedString,
            color = Color.Black,
            fontSize = 14.sp,
            modifier = Modifier.padding(horizontal = 30.dp)
        )
        SpacerShow(height = 25.dp)
        ImageShow(
            imageRes = R.mipmap.img_wireless_device,
            width = 150.dp,
            height = 60.dp
        )
        SpacerShow(height = 25.dp)
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Center) {
            ImageShow(R.mipmap.icon_wired_signal, width = 20.dp)
            SpacerShow(width = 7.dp)
            Text(text = "有线网络摄像机", fontSize = 14.sp, color = Color.Black)
        }
        // The weighted spacer takes all leftover height, pushing the button to the bottom, so the
        // Column's centred arrangement has no free space to distribute.
        Spacer(modifier = Modifier.weight(1f))
        SpacerShow(height = 15.dp)
        DebounceButton(
            onClick = { onCameraWiredOpenReady() },
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .height(50.dp)
        ) {
            Text("下一步", fontSize = 15.sp, color = Color.White)
        }
        SpacerShow(height = 35.dp)

    }
}
