package com.valrovex.deviceModule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.util.ImageShow
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.devicemodule.R

// Full-screen Wi-Fi connection failure pages of the camera binding flow.
// TopAndTitle and BtnAndBottom are declared elsewhere in this file.

@Composable
private fun PageDeviceWifiConnectFail(onDeviceReconnect: () -> Unit, onWifiConnectFailReason: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopAndTitle("3.连接Wi-Fi")
        ImageShow(Modifier, R.mipmap.img_tplink_wifi_connect_fail)
        SpacerShow(height = 35.dp)
        // Tapping this failure text is this page's only route to the failure-reason page; the
        // bottom button resends the sound wave instead.
        Text(
            text = "连接Wi-Fi失败",
            modifier = Modifier.debouncedClickable { onWifiConnectFailReason() },
            color = Color.Black,
            fontSize = 14.sp
        )
        // The weighted spacer takes all leftover height, so the button sits at the bottom and the
        // centred arrangement has no free space left to share out.
        Spacer(modifier = Modifier.weight(1f))
        val colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF6AC85C), contentColor = Color.White)
        BtnAndBottom("重新发送声波", colors) { onDeviceReconnect() }
    }
}

/**
 * Lists the likely causes of the failure; its one button hands control back through onReconnect.
 */
@Composable
private fun PageWirelessWifiConnectFailReason(onReconnect: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopAndTitle("连接Wi-Fi失败")
        ImageShow(Modifier, R.mipmap.img_tplink_wifi_connect_fail)
        SpacerShow(height = 35.dp)
        Text(
            text = "请确保设备、手机和路由器相互之间的距离在2米之内。\n该设备暂不支持5G频段的Wi-Fi，请确认上一步选择的是2.4G频段的Wi-Fi。" +
                    "\n建议将至少两个无线设备(手机、Pad等)连接路由器，这将提高摄像机连接Wi-Fi的成功率。" +
                    "\n请检查路由器设置，确认路由器的DHCP功能已开启，并且没有设置AP隔离、黑名单等网络限制。",
            modifier = Modifier.padding(horizontal = 50.dp),
            color = Color.Black,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.weight(1f))
        // Same green button colours as the failure page, so both pages look alike.
        val colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF6AC85C), contentColor = Color.White)
        BtnAndBottom("重试", colors) { onReconnect() }
    }
}
