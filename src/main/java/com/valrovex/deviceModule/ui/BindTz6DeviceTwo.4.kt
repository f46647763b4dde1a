package com.valrovex.deviceModule.ui

import android.content.Context
import android.net.wifi.WifiManager
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.deviceModule.util.PositionUtil
import com.valrovex.devicemodule.R
import com.valrovex.library_device.config.LbDeviceType

// Preview wrappers for the pages, the bind-watch page with its QR-code hint
// and jump button, and the helper that checks Wi-Fi and location before a scan.

@Composable
fun PageTwoPre6() {
    XkAppTheme {
        PageTwo(controller = rememberNavController(), "Standard", "R6")
    }
}

@Composable
fun PageTwoPre4() {
    XkAppTheme {
        PageTwo(controller = rememberNavController(), "Standard", "R4")
    }
}
@Composable
private fun PageOne(controller: NavHostController){
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(vertical = 28.dp)
                .fillMaxWidth(), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StartIconText(
                icon = R.mipmap.img_warn,
                tip = "扫描产品背面二维码",
                iconSize = Modifier.padding(start = 3.dp),
                textColor = Color(0xFF333333),
                textSize = 15.sp
            )


            Image(
                painter = painterResource(id = R.mipmap.img_qr_code),
                contentDescription = "",
                modifier = Modifier.padding(top = 24.dp)
            )
        }
        // Every tap of the confirm button opens the bind-watch page with the same fixed arguments.
        DebounceButton(
            onClick = {
                DeviceManageJumpManager.gotoBindWatch(controller,false,LbDeviceType.DEVICE_TYPE_NB_AC,"6")
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
        ) {
            XkAutoSizeText(
                text = "确定",
                fontSize = 16.sp,
            )
        }
    }
}

/**
 * Returns true when the scan must stop, and sets only the flag of the first check that fails, so
 * each call asks the user for one thing at a time. Returns false only when all checks pass.
 */
private fun beforeScan(
    context: Context,
    needOpenGps: MutableState<Boolean>,
    needOpenWifi: MutableState<Boolean>,
    needConnectWifi: MutableState<Boolean>,
    needShowDialog: MutableState<Boolean>
): Boolean {
    val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager?
    if (wifiManager == null || !wifiManager.isWifiEnabled) {
        needOpenWifi.value = true
        return true
    }
    // Location is checked only after Wi-Fi is on, so with both off only needOpenWifi is set.
    if (!PositionUtil.isLocationEnabled(context)) {
        needOpenGps.value = true
        return true
    }
    // If needConnectWifi is false, the scan is held back and needShowDialog is raised instead.
    if (!needConnectWifi.value) {
        needShowDialog.value = true
        return true
    }
    return false
}

@Composable
private fun BindTZ6DevicePreview0() {
   XkAppTheme {
   }


}
