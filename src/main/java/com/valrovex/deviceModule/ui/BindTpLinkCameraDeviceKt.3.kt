package com.valrovex.deviceModule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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
import com.valrovex.basemodule.util.ImageShow
import com.valrovex.devicemodule.R

/**
 * Wired-network ready page: asks the user to connect the device to the router
 * by cable and offers a button to continue.
 */
@Composable
private fun PageWiredNetworkReady(onWiredNetworkReady: () -> Unit) {
    // fillMaxSize gives the column a bounded height, which the weighted spacer below needs in
    // order to fill the remaining space.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SpacerShow(main = 40.dp)
        Text(
            "2.连接网络", color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Black
        )
        SpacerShow(main = 29.dp)
        Text(
            "请用网线将你的设备和路由器连接好",
            modifier = Modifier.padding(horizontal = 30.dp),
            color = Color.Black,
            fontSize = 14.sp
        )
        SpacerShow(main = 25.dp)
        ImageShow(resId = R.mipmap.img_tplink_network_connect, height = 90.dp)
        SpacerShow(main = 25.dp)
        // The weight takes all height left over, so the content sits at the top and the button at
        // the bottom; the Center arrangement above then has no visible effect.
        Spacer(Modifier.weight(1f))
        SpacerShow(main = 15.dp)
        // The only exit from this page; navigation is left to the caller's callback.
        DebounceButton(
            onClick = { onWiredNetworkReady() },
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .height(50.dp)
        ) {
            Text("下一步")
        }
        SpacerShow(main = 35.dp)
    }
}
