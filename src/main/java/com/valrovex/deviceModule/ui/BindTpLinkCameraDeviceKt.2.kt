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
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.devicemodule.R

// Wireless-camera readiness page: the power-up hint, the wireless device
// image and label, a clickable hint for when the indicator does not flash,
// and the button that confirms the camera is ready.
@Composable
private fun PageWirelessReady(
    onWirelessReady: () -> Unit,
    onFlashFail: () -> Unit,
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
            color = Color.Black,
            fontWeight = FontWeight.Black,
            fontSize = 16.sp
        )

        SpacerShow(height = 29.dp)

        // Built once and kept across recompositions; no keys are needed because the text never
        // changes.
        val hintText = remember {
            buildAnnotatedString {
                append("请将摄像机插上电源后，等待大约 ")
                // Only the wait time is recoloured; its 14.sp matches the surrounding text, so the
                // line height stays even.
                withStyle(SpanStyle(color = Color(0xFFFF902F), fontSize = 14.sp)) {
                    append("45秒")
                }
                append("，直到摄像机指示灯红绿交替闪烁")
            }
        }

        Text(
            text = hintText,
            color = Color.Black,
            fontSize = 14.sp,
            modifier = Modifier.padding(
                start = 30.dp,
                end = 30.dp
            )
        )

        SpacerShow(height = 25.dp)

        ImageShow(
            resId = R.mipmap.img_wireless_device,
            width = 150.dp,
            height = 60.dp
        )

        SpacerShow(height = 25.dp)

        // Top alignment lines the icon and the label up by their top edges rather than centring
        // them.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Only the width is given here, so the height comes from ImageShow.
            ImageShow(
                resId = R.mipmap.icon_wireless_signal,
                width = 20.dp
            )
            SpacerShow(width = 7.dp)
            Text(
                text = "无线网络摄像机",
                color = Color.Black,
                fontSize = 14.sp,
            )
        }

        // The weighted spacer takes all leftover height, pushing the flash hint and the button to
        // the bottom, so the Center arrangement has no spare space to act on.
        Spacer(modifier = Modifier.weight(1f))

        // The hint text itself is the tap target for the flash-failure path.
        Text(
            text = "指示灯一直没有红绿交替闪烁？",
            color = Color(0xFFFF8F2D),
            fontSize = 14.sp,
            modifier = Modifier.debouncedClickable(onClick = onFlashFail)
        )

        SpacerShow(height = 15.dp)

        DebounceButton(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .height(50.dp),
            onClick = onWirelessReady
        ) {
            Text(text = "指示灯运行正常，下一步")
        }

        SpacerShow(height = 35.dp)
    }
}
