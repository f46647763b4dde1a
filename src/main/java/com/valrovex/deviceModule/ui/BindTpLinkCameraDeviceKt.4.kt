package com.valrovex.deviceModule.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.util.ImageShow
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.devicemodule.R

/**
 * Part of the BindTpLinkCameraDevice screen: the wired-network failure page
 * and the page that lists the possible causes of that failure.
 */

@Composable
private fun PageWiredNetworkFail(
    onWiredNetworkRetry:()->Unit,
    onWiredNetworkReason:()->Unit
){
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SpacerShow(value = 40.dp)
        Text(
            text = "3.连接网络",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Black
        )
        SpacerShow(value = 29.dp)
        Text(
            text = "请用网线将你的设备和路由器连接好",
            color = Color.Black,
            fontSize = 14.sp,
            modifier = Modifier.padding(horizontal = 30.dp)
        )
        SpacerShow(value = 25.dp)
        ImageShow(resId = R.mipmap.img_tplink_network_fail, size = 90.dp)
        SpacerShow(value = 20.dp)
        // The text itself is the tap target for opening the causes page. Padding comes before the
        // click modifier, so the 30dp sides are tappable too.
        Text(
            text = "查看联网失败原因",
            color = Color(0xFFFF3B3B),
            fontSize = 14.sp,
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .debouncedClickable {
                    onWiredNetworkReason()
                }
        )
        // This weighted spacer takes all leftover height, which pins the button to the bottom. It
        // also leaves no free space for the Column's centered arrangement, so the content above
        // starts at the top.
        Spacer(modifier = Modifier.weight(1f))
        // Keeps at least 15dp between the link and the button when the weighted spacer shrinks to
        // zero on short screens.
        SpacerShow(value = 15.dp)
        DebounceButton(
            onClick = {
                onWiredNetworkRetry()
            },
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .height(50.dp)
        ) {
            Text(
                text = "已联网，重新添加",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.wrapContentWidth()
            )
        }
        SpacerShow(value = 35.dp)
    }
}

/**
 * This page takes no callbacks and only shows fixed text.
 */
@Composable
private fun PageWiredNetworkReason(){
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SpacerShow(value = 40.dp)
        Text(
            text = "联网失败原因",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Black
        )
        SpacerShow(value = 29.dp)
        // The causes are one string with numbers typed by hand, so inserting an item means
        // renumbering the ones after it.
        Text(
            text = "导致联网失败的原因可能有:\n" +
                    "1.路由器不能正常上网\n" +
                    "2.网线没有正确连接路由器和设备\n" +
                    "3.设备断电了\n" +
                    "4.设备的IP和局域网里其他设备IP冲突\n" +
                    "5.路由器设置了白名单或者黑名单",
            color = Color.Black,
            fontSize = 14.sp,
            modifier = Modifier.padding(horizontal = 30.dp)
        )
        // Same weighted spacer as the failure page: it keeps the list at the top.
        Spacer(modifier = Modifier.weight(1f))
    }
}
