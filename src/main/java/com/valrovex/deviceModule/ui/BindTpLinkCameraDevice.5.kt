package com.valrovex.deviceModule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.util.ImageShow
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.devicemodule.R

// The full-screen reset and Wi-Fi connect pages, which build a
// centred column from a title, an explanatory text, an image and a button.
@Composable
private fun PageDeviceReset(onResetSuccess: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 顶部标题栏
        TopAndTitle("重置设备")
        // remember has no keys, so the text is built once and kept across recompositions; a value
        // that changes here would never show.
        val phoneWifiConnectText =
            remember {
                buildAnnotatedString {
                    append("长按RESET键 ")
                    // Only the press time is drawn in orange; its 14.sp matches the Text's own
                    // size, so the span changes colour alone.
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFFF902F),
                            fontSize = 14.sp
                        )
                    ) {
                        append("5秒")
                    }
                    append("，等待设备重置，重置成功后，设备指示灯会红绿闪烁，如果您的摄像机有网口，请确认摄像机没有连接网线")
                }
            }
        Text(
            text = phoneWifiConnectText,
            modifier = Modifier.padding(horizontal = 30.dp),
            color = Color.Black, fontSize = 14.sp
        )
        SpacerShow(height = 50.dp)
        ImageShow(resId = R.mipmap.img_tplink_reset)
        // The weighted spacer takes all height left over, so the button sits at the bottom and the
        // centred arrangement has no space left to spread.
        Spacer(Modifier.weight(1f))
        // The page never checks the indicator; pressing the button is taken as the user's
        // confirmation and hands control to the caller.
        BtnAndBottom("指示灯已红绿闪烁") { onResetSuccess.invoke() }
    }
}

/**
 * Same layout as the reset page, with the Wi-Fi settings path highlighted instead.
 */
@Composable
private fun PagePhoneWifiConnect(onPhoneWifiConnectSuccess: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 顶部标题栏
        TopAndTitle("连接Wi-Fi")
        val phoneWifiConnectText =
            remember {
                buildAnnotatedString {
                    append("请到“  ")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFFFF902F),
                            fontSize = 14.sp
                        )
                    ) {
                        append("设置-WLAN")
                    }
                    append("”中，连接Wi-Fi网络 ")
                }
            }
        Text(
            text = phoneWifiConnectText,
            modifier = Modifier.padding(horizontal = 30.dp),
            color = Color.Black, fontSize = 14.sp
        )
        SpacerShow(height = 50.dp)
        ImageShow(resId = R.mipmap.img_wifi_connect)
        Spacer(Modifier.weight(1f))
        BtnAndBottom("我已连接好") { onPhoneWifiConnectSuccess.invoke() }
    }
}
