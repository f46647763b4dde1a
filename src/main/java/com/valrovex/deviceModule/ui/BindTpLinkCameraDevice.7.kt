package com.valrovex.deviceModule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.util.ImageShow
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.devicemodule.R

// Wizard page for the Wi-Fi connecting step, with its voice-sending countdown.
@Composable
private fun PageDeviceWifiConnect(voiceSendTiming: MutableIntState,
                                  onDeviceWifiConnectSuccess: () -> Unit) {
    Column(
        Modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopAndTitle("3.连接Wi-Fi")
        Text(
            "正在发送声波，请将手机扬声器靠近摄像机麦克风，并等待摄像机发出“正在连接Wi-Fi”提示",
            modifier = Modifier.padding(horizontal = 30.dp),
            color = Color.Black,
            fontSize = 14.sp
        )
        SpacerShow(height = 38.dp)

        ImageShow(resId = R.mipmap.img_tplink_wifi_connecting)
        SpacerShow(height = 20.dp)
        // Reading intValue here makes the page recompose on every countdown change. At zero or
        // below, the seconds line is dropped, but the confirm button is shown whatever the count.
        if(voiceSendTiming.intValue>0){
            Text(
                "正在发送声波..(${voiceSendTiming.intValue}s)",
                modifier = Modifier.padding(horizontal = 30.dp),
                color = Color.Black,
                fontSize = 14.sp
            )
        }

        // This weighted spacer takes all leftover height, so the button stays at the bottom and
        // the centered arrangement has no free space to act on.
        Spacer(Modifier.weight(1f))
        //底部按钮
        BtnAndBottom("已听到“正在连接Wi-Fi”提示") { onDeviceWifiConnectSuccess() }

    }

}
