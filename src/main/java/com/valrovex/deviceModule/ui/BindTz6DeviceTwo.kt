package com.valrovex.deviceModule.ui

import android.content.Context
import android.net.wifi.WifiManager
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.deviceModule.util.PositionUtil
import com.valrovex.deviceModule.viewModel.BindTz6TwoViewModel
import com.valrovex.devicemodule.R
import com.valrovex.library_device.config.LbDeviceType

/*
页面2 ，配网 页面。
 */

@Composable
fun BindTZ6DeviceTwo(navHostController: NavHostController, currentPage: Int = 0, model: BindTz6TwoViewModel = hiltViewModel()) {
    // Load the URL once when the screen enters composition
    LaunchedEffect(Unit) {
        model.url
    }
    // remember has no keys, so these hold what the model returned on first composition;
    // reassigning these properties later in the model won't reach this screen.
    val findDeviceWifi = remember { model.findDeviceWifi }
    val pairDevice = remember { model.pairDevice }
    val deviceHaveNet = remember { model.deviceHaveNet }
    // Pairing receives the NavHostController so the model can move to the next page itself.
    BindTz6DeviceTwoContent(
        navHostController,
        currentPage, findDeviceWifi, pairDevice, deviceHaveNet,
        onPair = { ssid, psw, deviceId ->
            model.startPair(navHostController, ssid, psw, deviceId)
        },
        onConnect = { ssid, psw ->
            model.connectWifiFunction(ssid, psw)
        }
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun BindTz6DeviceTwoContent(
    navHostController: NavHostController,
    currentPage: Int,
    findDeviceWifi: MutableState<Int>,
    pairDevice: MutableState<Int>,
    deviceHaveNet: MutableState<Int>,
    pairCodeAction: (String, String, String) -> Unit,
    connectWifi: suspend (ssid: String, passWord: String) -> Boolean) {
        ScaffoldWithTopBar(
            title = "设备绑定",
            onButtonClick =
                { navHostController.popBackStack() },
        ) {
            // currentPage only sets the starting page. Later changes to it do not move the pager,
            // and the page count is fixed at two.
            val deviceTz6Pager = rememberPagerState(
                initialPage = currentPage,
                pageCount = { 2 }
            )
            val scrollState = rememberScrollState()
            // imePadding keeps the content scrollable above the soft keyboard.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .imePadding(),
                Arrangement.Top,
                Alignment.Start) {
                ConstraintLayout(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 15.dp),
                ) {


                }
                // Saveable so the id survives activity recreation. It is "" until the effect below
                // runs, so pages may first compose with an empty id.
                var deviceId = rememberSaveable { mutableStateOf("") }
                // Runs once when this screen enters composition. If the back stack entry has no
                // "deviceId" argument, the saved value is kept, so a restored screen does not lose
                // its id.
                LaunchedEffect(key1 = Unit) {
                    //获取设备id
                    deviceId.value = navHostController.currentBackStackEntry?.arguments?.getString("deviceId")
                        ?: deviceId.value
                }
                // Pages are switched by the flow itself, not by swiping
                HorizontalPager(
                    state = deviceTz6Pager,
                    modifier = Modifier.fillMaxSize(),
                    userScrollEnabled = false
                    ) {
                        // The same deviceId state object is passed, so pages see the id as soon as
                        // the effect fills it in.
                        deviceTz6PageContent(
                            controller = navHostController,
                            pagerCurrent = deviceTz6Pager,
                            findDeviceWifi = findDeviceWifi,
                            pairDevice = pairDevice,
                            deviceHaveNet = deviceHaveNet,
                            deviceId = deviceId,
                            pairCodeAction = pairCodeAction,
                            connectWifi = connectWifi
                    )
                }

            }
        }
    }

// ---- UI Components ----

// Rounded white row with a radio icon reflecting the selection state and a title.
@Composable
private fun RadioChooseItem(title: String, choose: Boolean, clickAction:()->Unit) {
    // Modifier order matters: background and click handler come before padding, so the whole
    // rounded area, including the 17dp inset, takes taps, with ripple disabled.
    Row(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(15.dp))
            .debouncedClickable(showRipple = false) { clickAction() }
            .padding(17.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null contentDescription, accessibility services skip the icon and announce only
        // the title, so selection state is shown visually only.
        Image(
            painter = painterResource(
                id = if (choose) {
                    R.mipmap.icon_circle_yellow_select2
                } else {
                    R.mipmap.icon_circle_yellow_unselect2
                }
            ), contentDescription = null
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = title, fontSize = 14.sp, color = Color(0xFF333333), modifier = Modifier
                .padding(end = 15.dp)
        )
    }
}

@Preview(widthDp = 300, heightDp = 200)
@Composable
fun PageTwoPre1(){
    XkAppTheme {

    }
}

@Composable
fun PageTwoPre2(){
    XkAppTheme {

    }
}

@Composable
fun PageTwoPre3(){
    XkAppTheme {

    }
}

@Composable
fun PageTwoPre5(){
    XkAppTheme {

    }
}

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
