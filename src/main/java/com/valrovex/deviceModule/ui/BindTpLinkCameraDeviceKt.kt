package com.valrovex.deviceModule.ui

import android.content.Context
import android.net.wifi.WifiManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
        // A missing WifiManager also counts as Wi-Fi off, because only an explicit true passes the
        // check above.
        needOpenWifi.value = true
        // Returning at the first failure sets only one flag per call, so location and permission
        // are not checked until Wi-Fi is on.
        return true
    }

    //检查gps是否开启
    val isOpen = PositionUtil.isLocationEnabled(context)
    if (!isOpen) {
        needOpenGps.value = true
        return true
    }

    //检查位置权限是否打开
    if (!hasLocationPermission.value) {
        needRequestPermission.value = true
        return true
    }

    // All three preconditions hold, so the caller may start scanning.
    return false
}

@Composable
private fun PageLinkStyleToChoose(onChoose: (String) -> Unit) {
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

        // Weights 2, 1 and 8 split the leftover height into elevenths: 2/11 above the wireless
        // row, 1/11 between the rows and 8/11 below, so both choices sit in the upper part.
        Spacer(modifier = Modifier.weight(2f))

        // Clipping before the click modifier keeps press feedback inside the rounded corners, and
        // padding after it keeps the padded area clickable. This row passes "1" to onChoose.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .debouncedClickable { onChoose("1") }
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ImageShow(res = R.mipmap.icon_link_wireless)
            SpacerShow(width = 17.dp)
            Text(text = "无线连接", color = Color.Black, fontSize = 15.sp)
        }

        Spacer(modifier = Modifier.weight(1f))

        // Same layout as the wireless row, but this one passes "2" to onChoose.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .debouncedClickable { onChoose("2") }
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ImageShow(res = R.mipmap.icon_link_wired)
            SpacerShow(width = 17.dp)
            Text(text = "有线连接", color = Color.Black, fontSize = 15.sp)
        }

        Spacer(modifier = Modifier.weight(8f))
    }
}
