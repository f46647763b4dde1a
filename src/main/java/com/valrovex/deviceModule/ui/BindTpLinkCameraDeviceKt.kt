/*
 * Compose pages for a device-binding flow, plus a readiness check run before scanning for devices.
 * beforeScanFail checks Wi-Fi, then location services, then the location permission, and stops at
 * the first one that fails. The pages keep no state of their own. Each one reports user actions
 * through the callbacks passed in: a choice code, next, retry, a flash failure or a cause lookup.
 * Most pages use a full-height white Column in which a weighted Spacer pushes the bottom button
 * down. PageCameraCanNotNetwork builds its title and button with the private helpers TopAndTitle
 * and BtnAndBottom.
 */
package com.valrovex.deviceModule.ui

import android.content.Context
import android.net.wifi.WifiManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import com.valrovex.deviceModule.util.PositionUtil
import com.valrovex.devicemodule.R

// Returns true (and flags the matching state) when Wi-Fi, location or the location
// permission is not ready for scanning.
fun beforeScanFail(
    context: Context,
    needOpenGps: MutableState<Boolean>,
    needOpenWifi: MutableState<Boolean>,
    hasLocationPermission: MutableState<Boolean>,
    needRequestPermission: MutableState<Boolean>
): Boolean {
    //检查wifi是否开启
    val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager?
    if (wifiManager?.isWifiEnabled != true) {
        // The `!= true` test treats a null WifiManager the same as Wi-Fi being off. Only one flag
        // is set per call. For example, with Wi-Fi and location both off, only needOpenWifi
        // becomes true, so the caller has to run the check again once Wi-Fi is on.
        needOpenWifi.value = true
        return true
    }

    //检查gps是否开启
    val isOpen = PositionUtil.isLocationEnabled(context)
    // This check is reached only when Wi-Fi is already enabled.
    if (!isOpen) {
        needOpenGps.value = true
        return true
    }

    //检查位置权限是否打开
    if (!hasLocationPermission.value) {
        // The permission is read from the caller's state, not queried from the system here. The
        // result is only as current as the caller keeps hasLocationPermission.
        needRequestPermission.value = true
        return true
    }

    // The check returns false only when all three checks pass. It never resets any flag to false,
    // so clearing a flag is left to the caller.
    return false
}

/**
 * Lets the user pick a connection method. It passes the plain string "1" for wireless or "2" for
 * wired to onChoose, so the receiver must match these exact codes.
 */
@Composable
internal fun PageLinkStyleToChoose(onChoose: (String) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SpacerShow(height = 40.dp)
        Text(
            text = "请选择设备联网方式",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Black
        )

        // The weights 2, 1 and 8 split the leftover height as 2/11 above the first option, 1/11
        // between the options and 8/11 below. This keeps both options in the upper part of the
        // screen.
        Spacer(modifier = Modifier.weight(2f))

        // Clip comes before debouncedClickable, so the click area follows the rounded shape. The
        // padding comes after it, so the horizontal padding is part of the clickable area.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .debouncedClickable { onChoose("1") }
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ImageShow(resId = R.mipmap.icon_link_wireless)
            SpacerShow(width = 17.dp)
            Text(text = "无线连接", color = Color.Black, fontSize = 15.sp)
        }

        Spacer(modifier = Modifier.weight(1f))

        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .debouncedClickable { onChoose("2") }
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ImageShow(resId = R.mipmap.icon_link_wired)
            SpacerShow(width = 17.dp)
            Text(text = "有线连接", color = Color.Black, fontSize = 15.sp)
        }

        Spacer(modifier = Modifier.weight(8f))
    }
}

// Wireless-camera readiness page: the power-up hint, the wireless device
// image and label, a clickable hint for when the indicator does not flash,
// and the button that confirms the camera is ready.
@Composable
internal fun PageWirelessReady(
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

        // remember has no keys, so the styled string is built once and reused on every
        // recomposition instead of being rebuilt each time.
        val hintText = remember {
            buildAnnotatedString {
                append("请将摄像机插上电源后，等待大约 ")
                // Only the duration span gets the orange colour. The rest of the sentence takes
                // the Text's black colour.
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

        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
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

        // This weighted Spacer takes all remaining height, pushing the flash-failure hint and the
        // button to the bottom of the page.
        Spacer(modifier = Modifier.weight(1f))

        // The hint text acts as a link: a tap hands control to onFlashFail without any other step.
        Text(
            text = "指示灯一直没有红绿交替闪烁？",
            color = Color(0xFFFF8F2D),
            fontSize = 14.sp,
            modifier = Modifier.debouncedClickable(onClick = onFlashFail)
        )

        SpacerShow(height = 15.dp)

        // Confirming the indicator state calls onWirelessReady directly. The page does not check
        // the device itself.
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

/**
 * Wired-network ready page: asks the user to connect the device to the router
 * by cable and offers a button to continue.
 */
@Composable
internal fun PageWiredNetworkReady(onWiredNetworkReady: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SpacerShow(height = 40.dp)
        Text(
            "2.连接网络", color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Black
        )
        SpacerShow(height = 29.dp)
        Text(
            "请用网线将你的设备和路由器连接好",
            modifier = Modifier.padding(horizontal = 30.dp),
            color = Color.Black,
            fontSize = 14.sp
        )
        SpacerShow(height = 25.dp)
        ImageShow(resId = R.mipmap.img_tplink_network_connect, height = 90.dp)
        SpacerShow(height = 25.dp)
        // The fixed spacers on either side keep gaps of at least 25 dp and 15 dp around this
        // flexible Spacer, even when little height is left over.
        Spacer(Modifier.weight(1f))
        SpacerShow(height = 15.dp)
        DebounceButton(
            onClick = { onWiredNetworkReady() },
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .height(50.dp)
        ) {
            Text("下一步")
        }
        SpacerShow(height = 35.dp)
    }
}

/**
 * Part of the BindTpLinkCameraDevice screen: the wired-network failure page
 * and the page that lists the possible causes of that failure.
 */

@Composable
internal fun PageWiredNetworkFail(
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
        SpacerShow(height = 40.dp)
        Text(
            text = "3.连接网络",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Black
        )
        SpacerShow(height = 29.dp)
        Text(
            text = "请用网线将你的设备和路由器连接好",
            color = Color.Black,
            fontSize = 14.sp,
            modifier = Modifier.padding(horizontal = 30.dp)
        )
        SpacerShow(height = 25.dp)
        ImageShow(resId = R.mipmap.img_tplink_network_fail, height = 90.dp)
        SpacerShow(height = 20.dp)
        // This red text is the only way from this page to the causes page, through
        // onWiredNetworkReason.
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
        Spacer(modifier = Modifier.weight(1f))
        SpacerShow(height = 15.dp)
        // The button label says the device is online and offers to add it again. Tapping it only
        // calls onWiredNetworkRetry.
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
        SpacerShow(height = 35.dp)
    }
}

/**
 * A static list of causes with no parameters or callbacks, so the page emits no user actions.
 */
@Composable
internal fun PageWiredNetworkReason(){
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SpacerShow(height = 40.dp)
        Text(
            text = "联网失败原因",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Black
        )
        SpacerShow(height = 29.dp)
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
        // The weighted Spacer keeps the title and the list of causes in the upper part of the
        // page.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * This page is built from TopAndTitle and BtnAndBottom, so its spacing comes from those helpers
 * instead of inline SpacerShow calls.
 */
@Composable
internal fun PageCameraCanNotNetwork(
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
        Spacer(Modifier.weight(1f))
        // These colours are built here and passed into BtnAndBottom, which otherwise falls back to
        // the default button colours.
        val colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFF6AC85C),
            contentColor = Color.White
        )
        // The retry action is wrapped in a lambda and passed as BtnAndBottom's onClick.
        BtnAndBottom("重试", colors, { onRestartAdd() })
    }
}


/**
 * Emits a full-width 50 dp button followed by a 35 dp gap straight into the caller's layout. It
 * has no wrapping container, so it only stacks vertically inside a Column.
 */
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
    SpacerShow(height = 35.dp)
}


/**
 * Emits a 30 dp gap, a 16 sp title and a 29 dp gap into the caller's layout without its own
 * container. The colour and weight can be overridden, as PageCameraCanNotNetwork does with red and
 * Medium.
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
