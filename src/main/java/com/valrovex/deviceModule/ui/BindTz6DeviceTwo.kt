/*
 * Drives a two-page Compose flow that binds a device to Wi-Fi. Page one shows where the QR code is
 * and sends the user on to scan it. Page two collects a Wi-Fi name and password, has the user
 * confirm the device's fast-blinking light, then runs pairing with a progress readout and one
 * failure page per step. The view model owns three MutableState<Int> step flags (find device,
 * pair, register to cloud) that both it and PageTwo write: 0 means pending, 1 done, and any other
 * value failed. beforeScan gates the Wi-Fi lookups and settings jumps on Wi-Fi being on, location
 * being on and the location permission being granted.
 */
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
import android.Manifest
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import com.valrovex.basemodule.baseui.GifImage
import com.valrovex.basemodule.baseui.LoadingDialog
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.TipDialog
import com.valrovex.basemodule.baseui.TipTextDialog
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.NetWorkUtil
import com.valrovex.basemodule.util.PasswordVerificationUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.normalClickable
import kotlinx.coroutines.delay

/*
页面2 ，配网 页面。
 */

@Composable
fun BindTZ6DeviceTwo(navHostController: NavHostController, currentPage: Int = 0, model: BindTz6TwoViewModel = hiltViewModel()) {
    // Load the URL once when the screen enters composition
    LaunchedEffect(Unit) {
        model.getUrl()
    }
    // remember hands back the view model's own state objects, so the view model's writes during
    // pairing and PageTwo's resets act on the same values; they are passed down as holders rather
    // than read here.
    val findDeviceWifi = remember { model.findDeviceWifi }
    val pairDevice = remember { model.pairDevice }
    val deviceHaveNet = remember { model.deviceHaveNet }
    // pairCodeAction also hands the NavHostController to startPair; connectWifi stays suspend so
    // PageTwo can await its Boolean inside a coroutine.
    BindTz6DeviceTwoContent(
        navHostController,
        currentPage, findDeviceWifi, pairDevice, deviceHaveNet,
        pairCodeAction = { ssid, psw, deviceId ->
            model.startPair(navHostController, ssid, psw, deviceId)
        },
        connectWifi = { ssid, psw ->
            model.connectWifiFunction(ssid, psw)
        }
    )
}

/**
 * Hosts the scaffold and the two-page pager; currentPage picks the starting page, so a caller can
 * open straight on the Wi-Fi page.
 */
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
        // The back action in the top bar only pops the navigation stack; it does not step the
        // pager back.
        ScaffoldWithTopBar(
            title = "设备绑定",
            startCallBack =
                { navHostController.popBackStack() },
        ) {
            // pageCount is fixed at 2, matching the page 0 / else split in deviceTz6PageContent.
            val deviceTz6Pager = rememberPagerState(
                initialPage = currentPage,
                pageCount = { 2 }
            )
            // The whole column scrolls and imePadding lifts it above the keyboard, so the password
            // field on page two stays reachable while typing.
            val scrollState = rememberScrollState()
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
                // Saveable so the id survives activity recreation. It is "" until the scanner
                // hands one back.
                var deviceId = rememberSaveable { mutableStateOf("") }
                // Runs each time this screen enters composition, as it does when page one's
                // scanner pops back with the device id under the "deviceId" key of this entry's
                // savedStateHandle. An id of 12 characters with no special characters is kept and
                // the pager moves on to the Wi-Fi page; any other non-blank value gives a toast.
                LaunchedEffect(key1 = Unit) {
                    //获取设备id
                    val result = navHostController.currentBackStackEntry?.savedStateHandle?.get<String>("deviceId")
                    // A null or blank value means no scan result came back, so nothing happens and
                    // no toast is shown.
                    if (result.isNullOrBlank().not()) {
                        if (result != null && result.length == 12 && PasswordVerificationUtil.passwordHaveSpecialWord(result) == 0) {
                            // The key is cleared before use, so a later return to this entry finds
                            // a blank value and does not process the same id again.
                            navHostController.currentBackStackEntry?.savedStateHandle?.set("deviceId", "")
                            deviceId.value = result
                            scrollPageToOne(deviceTz6Pager)
                        } else {
                            EventBusDealToast.postMes("请扫描正确的二维码信息")
                        }
                    }
                }
                // Pages are switched by the flow itself, not by swiping
                HorizontalPager(
                    state = deviceTz6Pager,
                    modifier = Modifier.fillMaxSize(),
                    userScrollEnabled = false
                    ) {
                        // Both pages receive the same shared step states and the saveable deviceId
                        // holder; only PageTwo reads the id.
                        deviceTz6PageContent(
                            page = it,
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
    Row(
        modifier = Modifier
            .background(Color.White, RoundedCornerShape(15.dp))
            .debouncedClickable(supportIndication = false) { clickAction() }
            .padding(17.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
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
            }
}

@Composable
fun PageTwoPre4() {
    XkAppTheme {
            }
}
/**
 * First pager page: a QR-code hint with an image and a confirm button that leaves this screen for
 * the scan screen.
 */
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
                text = "扫描产品背面二维码",
                modifier = Modifier.padding(start = 3.dp),
                textColor = Color(0xFF333333),
                fontSize = 15.sp
            )


            Image(
                painter = painterResource(id = R.mipmap.img_qr_code),
                contentDescription = "",
                modifier = Modifier.padding(top = 24.dp)
            )
        }
        // gotoBindWatch receives the controller, false, the NB_AC device type and the string "6"
        // as they stand.
        DebounceButton(
            onClick = {
                DeviceManageJumpManager.gotoBindWatch(controller,false,LbDeviceType.DEVICE_TYPE_NB_AC,"6")
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
        ) {
            Text(
                text = "确定",
                fontSize = 16.sp,
            )
        }
    }
}

/**
 * Returns true when the flow must stop because it raised a dialog flag, and false when all checks
 * pass; callers go on only on false. The checks stop at the first failure, so each call sets at
 * most one flag.
 */
private fun beforeScan(
    context: Context,
    needOpenGps: MutableState<Boolean>,
    needOpenWifi: MutableState<Boolean>,
    needConnectWifi: MutableState<Boolean>,
    needShowDialog: MutableState<Boolean>
): Boolean {
    // A missing WifiManager is treated the same as Wi-Fi switched off and raises needOpenWifi.
    val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager?
    if (wifiManager == null || !wifiManager.isWifiEnabled) {
        needOpenWifi.value = true
        return true
    }
    // Wi-Fi scan results on Android depend on location services being on, so this is checked
    // before the permission flag.
    if (!PositionUtil.isLocationEnabled(context)) {
        needOpenGps.value = true
        return true
    }
    // Every caller passes havePermission here and needPermission as needShowDialog. With Wi-Fi and
    // location on but no permission yet, the call sets needPermission, which PageTwo hands to
    // XkRequestPermission as showRequestDialog, and returns true.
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

/**
 * Second pager page, a small state machine driven by progressStatus. The status-2 effects turn a
 * step flag of -1 into the matching failure page. The test flag, true by default, starts the Wi-Fi
 * name empty and leaves out the permission request; deviceTz6PageContent passes false.
 */
@ExperimentalFoundationApi
@Composable
private fun PageTwo(
    navHostController: NavHostController,
    pageState: PagerState,
    findDeviceWifi: MutableState<Int>,
    pairDevice: MutableState<Int>,
    deviceHaveNet: MutableState<Int>,
    status: Int = 0,
    deviceId: String = "",
    test: Boolean = true,
    pairCodeAction: (String ,String,String) -> Unit,
    connectWifi: suspend (String, String) -> Boolean,
) {
    // Saveable, so the current step survives recreation; status only supplies the first value.
    var progressStatus by rememberSaveable {
        mutableStateOf(status)
    }
    val context = LocalContext.current
    var wifiName by rememberSaveable {
        // With test off, the field starts with the name of the Wi-Fi the phone is currently on,
        // and the user may edit it.
        mutableStateOf(if (test) "" else NetWorkUtil.getConnectWifiName(context))
    }
    // Plain remember kept outside the when, so the percentage survives the restarts of the
    // status-2 loop; each retry button sets it back to 0. After recreation it starts again from 0
    // while progressStatus is restored.
    var iProgress by remember {
        mutableStateOf(0)
    }
    var wifiPassword by rememberSaveable {
        mutableStateOf("")
    }
    val scope =  rememberCoroutineScope()
    // Shown as the permission request dialog: beforeScan raises it and XkRequestPermission reads
    // it as showRequestDialog.
    val needPermission = rememberSaveable {
        mutableStateOf(false)
    }
    // Written by the permission callback; beforeScan treats false as not yet granted.
    val havePermission = rememberSaveable {
        mutableStateOf(false)
    }
    // Only the Next button of status 1 reads it. Retry does not reset it, so a second run finds it
    // still ticked.
    var haveAgree by rememberSaveable { //是否已确认指示灯正在快闪
        mutableStateOf(false)
    }
    // These dialog flags use plain remember, so a dialog that is showing closes on recreation.
    var needOpenWifi = remember{
        mutableStateOf(false)
    }
    var needOpenGps = remember{
        mutableStateOf(false)
    }
    //Wifi是否开启
    val startActivityForWifi = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
        })
    // Both buttons lower the flag first so the dialog closes either way. The Wi-Fi picker's result
    // is ignored, so nothing reruns when the user comes back.
    if (needOpenWifi.value) {
        TipTextDialog(
            "WiFi未开启，请先开启WiFi",
            positiveText = "开启WiFi",
            positiveAction = {
                needOpenWifi.value = false
                startActivityForWifi.launch(Intent(WifiManager.ACTION_PICK_WIFI_NETWORK))
            },
            negativeAction = {
                needOpenWifi.value = false
            },
            negativeButtonText = "取消"
        )
    }
    // 从系统WiFi设置返回后刷新当前连接的WiFi名称
    val launch = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            wifiName = NetWorkUtil.getConnectWifiName(context)
        })
    // The permission request is composed only when test is false; its callback stores the outcome
    // in havePermission.
    if (!test) {
        XkRequestPermission(
            showRequestDialog = needPermission,
            permissionList = listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ), questPermissionFirst = "App需要请求您的定位权限，以便您正常完成设备绑定功能", questPermissionEnd = "App缺少定位权限，无法进行设备绑定，请到系统设置中授予权限"
        ) {
            havePermission.value = it
        }
    }
    //Gps是否打开
    val startActivityForLocation = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            if (PositionUtil.isLocationEnabled(context)){
                // The location settings screen returns no RESULT_OK, so the checks are repeated
                // once location is on. Coming back with it still off leaves the page as it was.
                beforeScan(context, needOpenGps, needOpenWifi, havePermission, needPermission)
            }
        })
    // Same pattern as the Wi-Fi dialog, except that returning from location settings reruns the
    // checks through startActivityForLocation.
    if (needOpenGps.value) {
        TipTextDialog(
            "Gps定位未开启，请先开启Gps定位",
            positiveText = "开启Gps",
            positiveAction = {
                needOpenGps.value = false
                startActivityForLocation.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            },
            negativeAction = {
                needOpenGps.value = false
            },
            negativeButtonText = "取消"
        )
    }
    // 0 is the Wi-Fi form, 1 confirms the blinking light, 2 runs pairing, and 3, 4 and 5 are the
    // failure pages for finding the device hotspot, pairing and cloud registration; any other
    // value draws nothing.
    when(progressStatus){
        0 -> {
            // Covers the whole Next check, including the suspend connectWifi call, and is cleared
            // in finally even if the check throws.
            var showLoading by rememberSaveable {
                mutableStateOf(false)
            }
            Column(modifier = Modifier.fillMaxSize().imePadding()) {
                Column(modifier = Modifier.background(Color.White).padding(top = 20.dp).fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    StartIconText(R.mipmap.img_warn, "请选择设备要连接的WiFi网络并输入密码", modifier = Modifier.padding(start = 3.dp), textColor = Color(0xFF333333), fontSize = 15.sp)
                    Image(painter = painterResource(id = R.mipmap.img_wifi2), contentDescription = "", modifier = Modifier.padding(top = 41.dp))
                    // The 2.4 GHz rule stated here is enforced by the frequency check that runs
                    // before connectWifi.
                    Text(text = "仅支持2.4GHz", modifier = Modifier.fillMaxWidth().padding(top = 12.dp), fontSize = 15.sp, color = Color(0xFFFF8F2D), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                    Text(text = "若您的WiFi网络为5GHz或双频合一，请先配置路由器，或者使用其他支持2.4GHz的WiFi网络", modifier = Modifier.padding(horizontal = 28.dp).padding(top = 30.dp), fontSize = 13.sp, color = Color(0xFF000000))
                    Spacer(modifier = Modifier.height(30.dp))
                    Spacer(modifier = Modifier.height(0.5.dp).fillMaxWidth().background(Color(0xFFB5B5B5)))
                    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 10.dp).background(Color.White).padding(16.dp)) {
                        Text(text = "WiFi名称", fontWeight = FontWeight.Medium)
                        // Free text, so the user may type a network that is not nearby; the Next
                        // check then reports it as not found.
                        BasicTextField(value = wifiName, onValueChange = {
                            wifiName = it
                        }, modifier = Modifier.weight(1f).padding(horizontal = 10.dp), textStyle = TextStyle(textAlign = TextAlign.Right), singleLine = true, maxLines = 1, decorationBox = { input ->
                            Box(contentAlignment = Alignment.CenterEnd) {
                                // The placeholder sits under the input in the same Box and shows
                                // only while the field is blank.
                                if (wifiName.isNullOrBlank()) {
                                    Text(text = "请输入", color = Color(0xFFB5B5B5), fontSize = 15.sp, textAlign = TextAlign.End)
                                }
                                input()
                            }
                        })
                        // Opens the system Wi-Fi settings only once beforeScan passes; the field
                        // is refreshed in launch's result handler.
                        Text(text = "选用附近WiFi", modifier = Modifier.padding(start = 5.dp).debouncedClickable {
                            if (!beforeScan(context, needOpenGps, needOpenWifi, havePermission, needPermission)) {
                                launch.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
                            }
                        }, color = Color(0xFFFF8F2D), fontWeight = FontWeight.Medium)
                    }
                    Spacer(modifier = Modifier.height(0.5.dp).fillMaxWidth().background(Color(0xFFB5B5B5)))
                    Row(modifier = Modifier.background(Color.White).padding(16.dp)) {
                        var eyeIsOpen by rememberSaveable {
                            mutableStateOf(false)
                        }
                        Text(text = "密码", fontWeight = FontWeight.Medium)
                        // The password is masked unless eyeIsOpen is set; the eye image below
                        // flips it, and the choice is saveable.
                        BasicTextField(value = wifiPassword, onValueChange = {
                            wifiPassword = it
                        }, modifier = Modifier.weight(1f).padding(horizontal = 15.dp), textStyle = TextStyle(textAlign = TextAlign.Right),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                            singleLine = true, maxLines = 1,
                            visualTransformation = if (eyeIsOpen) VisualTransformation.None else PasswordVisualTransformation(),
                            decorationBox = { input ->
                                Box(contentAlignment = Alignment.CenterEnd) {
                                    if (wifiPassword.isNullOrBlank()) {
                                        Text(text = "请输入WiFi密码", color = Color(0xFFB5B5B5), fontSize = 15.sp, textAlign = TextAlign.End)
                                    }
                                    input()
                                }
                            })
                        val painter = if (eyeIsOpen) {
                            painterResource(id = com.valrovex.basemodule.R.mipmap.image_eye_open)
                        } else {
                            painterResource(id = com.valrovex.basemodule.R.mipmap.image_eye_close)
                        }
                        Image(painter = painter, contentDescription = "", modifier = Modifier.normalClickable(false) {
                            eyeIsOpen = !eyeIsOpen
                        }.padding(horizontal = 10.dp, vertical = 5.dp))
                    }
                }
                Spacer(modifier = Modifier.weight(1f))
                // A plain list, not Compose state, so filling it causes no recomposition; it is
                // only read when the Next check runs.
                val scanWifiList = remember {
                    mutableListOf<ScanResult>()
                }
                // Fetched once and shared by the receiver and both Next checks.
                val wifiManager = remember {
                    context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                }
                // 扫描结果按信号强度降序，按SSID去重
                val wifiScanReceiver = remember {
                    // Results are taken only when EXTRA_RESULTS_UPDATED is true, so a failed scan
                    // keeps the previous list. distinctBy keeps the first entry per SSID, which
                    // after the sort is the strongest: two "Home" entries at -40 and -70 dBm leave
                    // only the -40 one.
                    object : BroadcastReceiver() {
                        override fun onReceive(c: Context, intent: Intent) {
                            val success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
                            LogUtil.d("获取wifi信息$success")
                            if (success) {
                                scanWifiList.clear()
                                scanWifiList.addAll(wifiManager.scanResults.sortedByDescending { it.level }.distinctBy { it.SSID })
                            }
                        }
                    }
                }
                // The effect sits inside status 0, so the receiver is registered while the form
                // shows and unregistered when the step changes or the page leaves composition.
                DisposableEffect(Unit) {
                    val filter = IntentFilter()
                    filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
                    context.registerReceiver(wifiScanReceiver, filter)
                    onDispose {
                        context.unregisterReceiver(wifiScanReceiver)
                    }
                }
                // Raised when no scan entry has exactly the typed SSID; String equality is
                // case-sensitive, so "home" does not match "Home".
                var noFindWifiName by rememberSaveable {
                    mutableStateOf(false)
                }
                if (noFindWifiName) {
                    TipDialog("提示", positiveText = "我知道了", positiveAction = {
                        noFindWifiName = false
                    }) {
                        Column {
                            Text(text = "未扫描到${wifiName}的WiFi\n请确认输入的WiFi是否正确", modifier = Modifier.padding(horizontal = 15.dp).padding(top = 10.dp), color = Color(0xFF8B8B8B), fontSize = 14.sp)
                        }
                    }
                }
                var show5Hzwifi by rememberSaveable {
                    mutableStateOf(false)
                }
                // The dialog text includes the device id passed into PageTwo.
                if (show5Hzwifi) {
                    TipDialog("提示", positiveText = "我知道了", positiveAction = {
                        show5Hzwifi = false
                    }) {
                        Column {
                            Text(text = "选择的WiFi为5Hz频段，设备可能无法正常使用\n设备号：$deviceId", modifier = Modifier.padding(horizontal = 15.dp).padding(top = 10.dp), color = Color(0xFF8B8B8B), fontSize = 14.sp)
                        }
                    }
                }
                // Raised by Next when the password is blank. Confirming runs the same checks as
                // Next but skips the blank-password stop.
                var showTipPasswordEmpty by rememberSaveable {
                    mutableStateOf(false)
                }
                if (showTipPasswordEmpty) {
                    // The dialog closes before the checks start, so the loading dialog or any
                    // follow-up dialog replaces it.
                    TipDialog("提示", "取消", negativeAction = {
                        showTipPasswordEmpty = false
                    }, positiveText = "确定", positiveAction = {
                        showTipPasswordEmpty = false
                        if (!beforeScan(context, needOpenGps, needOpenWifi, havePermission, needPermission)) {
                            scope.catchLaunch {
                                showLoading = true
                                try {
                                    // Uses the receiver's list when it has entries, else the
                                    // WifiManager's cached results, and takes the first entry with
                                    // that exact SSID.
                                    val scanResult = scanWifiList.ifEmpty { wifiManager.scanResults }.firstOrNull { it.SSID == wifiName }
                                    when {
                                        scanResult == null -> noFindWifiName = true
                                        // frequency is in MHz, and integer division drops the
                                        // fraction: 2437 / 1000 = 2 passes, while 5180 / 1000 = 5
                                        // opens the warning. connectWifi is called only when
                                        // neither earlier case holds, and the status moves to 1
                                        // only if it returns true; false leaves the form as it
                                        // was.
                                        scanResult.frequency / 1000 >= 5 -> show5Hzwifi = true
                                        connectWifi.invoke(wifiName, wifiPassword) -> progressStatus = 1
                                    }
                                } finally {
                                    showLoading = false
                                }
                            }
                        }
                    }) {
                        Text(text = "WiFi密码为空，确定继续吗？")
                    }
                }
                // The checks run in order: a blank name gives a toast, a blank password asks for
                // confirmation, and beforeScan must pass before the scan lookup.
                DebounceButton(onClick = {
                    when {
                        wifiName.isNullOrBlank() -> EventBusDealToast.postMes("请输入WiFi名称")
                        wifiPassword.isNullOrBlank() -> showTipPasswordEmpty = true
                        !beforeScan(context, needOpenGps, needOpenWifi, havePermission, needPermission) -> {
                            scope.catchLaunch {
                                showLoading = true
                                try {
                                    // Same lookup and decision as the confirm dialog: not found, 5
                                    // GHz warning, or connect and move to status 1.
                                    val scanResult = scanWifiList.ifEmpty { wifiManager.scanResults }.firstOrNull { it.SSID == wifiName }
                                    when {
                                        scanResult == null -> noFindWifiName = true
                                        scanResult.frequency / 1000 >= 5 -> show5Hzwifi = true
                                        connectWifi.invoke(wifiName, wifiPassword) -> progressStatus = 1
                                    }
                                } finally {
                                    showLoading = false
                                }
                            }
                        }
                    }
                }, modifier = Modifier.fillMaxWidth().padding(15.dp).padding(bottom = 20.dp)) {
                    // The button is debounced, but a second launch while one is loading is not
                    // otherwise blocked here.
                    Text(text = "下一步")
                }
            }
            // Drawn outside the column, so the loading dialog covers the whole form.
            if (showLoading) {
                LoadingDialog("正在验证WiFi是否可用，请稍后")
            }
        }
        1 -> {
                Column(modifier = Modifier.background(Color.White).fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = "开启设备热点",modifier = Modifier.padding(15.dp), color = Color(0xFF000000), fontSize = 15.sp)
                    Row(modifier = Modifier.padding(start = 15.dp, top = 23.dp), verticalAlignment = Alignment.CenterVertically) {
                        Image(painter = painterResource(id = R.mipmap.img_wifi3), contentDescription = "")
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(text = "KUN GUARD", color = Color(0xFFFF8F2D), fontSize = 15.sp)
                    }
                    Text(text = "将设备通电，等待20秒自动开机后，查看设备正面指示灯状态：", color = Color(0xFF333333), fontSize = 13.sp, modifier = Modifier.padding(horizontal = 28.dp).padding(top = 26.dp))
                    Text(text = "1.若已快闪，则直接确认点击“下一步”\n" +
                            "2.若未快闪，则长按背面配网键5秒以上，待指示灯快闪后松手，再确认点击“下一步”\"", color = Color(0xFF333333), fontSize = 13.sp, modifier = Modifier.padding(horizontal = 40.dp))
                    Spacer(modifier = Modifier.height(27.dp))
                    Image(painter = painterResource(id = R.mipmap.img_pari_tz6), contentDescription = "", modifier = Modifier.align(Alignment.CenterHorizontally))
                    Spacer(modifier = Modifier.height(40.dp))
                    // Ticking toggles haveAgree; Next moves to status 2 only while it is set, and
                    // otherwise shows a toast asking for the tick.
                    RadioChooseItem("我已确认指示灯正在快闪", haveAgree) {
                        haveAgree = !haveAgree
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    DebounceButton(onClick = {
                        if (haveAgree) {
                            progressStatus = 2
                        }else {
                            EventBusDealToast.postMes("请勾选我已确认指示灯正在快闪")
                        }
                    }, modifier = Modifier.fillMaxWidth().padding(15.dp).padding(bottom = 20.dp)) {
                        Text(text = "下一步")
                    }
                }
            }
        2->{
            //配网中
            Column(modifier = Modifier.background(Color.White).fillMaxSize()) {
                // Keyed on Unit, so pairing starts once each time status 2 is entered, for example
                // again after a retry, with the current name, password and device id.
                LaunchedEffect(Unit) {
                    pairCodeAction.invoke(wifiName, wifiPassword, deviceId)
                }
                Row(modifier = Modifier.padding(start = 15.dp, top = 23.dp), verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(id = R.mipmap.img_wifi), contentDescription = "")
                    Text(text = "配网中...", modifier = Modifier.padding(start = 10.dp), fontSize = 15.sp)
                }
                Row(modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 30.dp), verticalAlignment = Alignment.CenterVertically) {
                    Image(painter = painterResource(id = R.mipmap.img_oring_warn), contentDescription = "")
                    Text(text = "确保设备处于通电状态，WiFi信号良好", modifier = Modifier.padding(start = 5.dp), color = Color(0xFFF57D3F), fontSize = 13.sp)
                }
                // Plain remember inside status 2, so the text restarts at "0%" each time this step
                // is entered, while iProgress keeps counting from its stored value.
                var progressText by remember {
                    mutableStateOf("0%")
                }
                // 每500ms进度加1，到99时把未完成的步骤标记为失败
                LaunchedEffect(deviceHaveNet.value) {
                    // Keyed on deviceHaveNet.value, so any change to it cancels and restarts the
                    // loop; a 1 shows 100% and stops. Starting from 0, the 99th tick comes after
                    // about 99 × 500 ms = 49.5 s. Each branch returns, so only the first
                    // unfinished step is marked: find done and pair still 0 gives pairDevice = -1.
                    if (deviceHaveNet.value == 1) {
                        progressText = "100%"
                        return@LaunchedEffect
                    }
                    // Setting deviceHaveNet to -1 changes this effect's key, which restarts it
                    // from the stored iProgress.
                    while (iProgress <= 99) {
                        delay(500)
                        iProgress += 1
                        progressText = "$iProgress%"
                        if (iProgress == 99) {
                            if (findDeviceWifi.value != 1) {
                                findDeviceWifi.value = -1
                                return@LaunchedEffect
                            }
                            if (pairDevice.value != 1) {
                                pairDevice.value = -1
                                return@LaunchedEffect
                            }
                            if (deviceHaveNet.value != 1) {
                                deviceHaveNet.value = -1
                            }
                        }
                    }
                }
                // Each collector watches one step. On -1 it puts the step back to 0 before
                // switching to that step's failure page, so the next run shows the step as pending
                // and the collector does not fire again.
                LaunchedEffect(findDeviceWifi.value) {
                    snapshotFlow { findDeviceWifi.value }.collect {
                        if (it == -1) {
                            findDeviceWifi.value = 0
                            progressStatus = 3
                        }
                    }
                }
                LaunchedEffect(pairDevice.value) {
                    snapshotFlow { pairDevice.value }.collect {
                        if (it == -1) {
                            pairDevice.value = 0
                            progressStatus = 4
                        }
                    }
                }
                LaunchedEffect(deviceHaveNet.value) {
                    snapshotFlow { deviceHaveNet.value }.collect {
                        if (it == -1) {
                            deviceHaveNet.value = 0
                            progressStatus = 5
                        }
                    }
                }
                // The animated GIF shows while registration is pending; done or failed shows the
                // static image.
                if (deviceHaveNet.value == 0) {
                    GifImage(Modifier.padding(top = 21.dp).size(170.dp).align(Alignment.CenterHorizontally), com.valrovex.basemodule.R.mipmap.img_device_scan)
                } else {
                    Image(painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_scan), contentDescription = "", modifier = Modifier.padding(top = 21.dp).size(170.dp).align(Alignment.CenterHorizontally))
                }
                Text(text = progressText, modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 18.dp), color = Color(0xFF333333), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Row(modifier = Modifier.align(Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
                    // All three rows map icon and colour the same way: 0 is gray, 1 green, and any
                    // other value red.
                    val painter = when (findDeviceWifi.value) {
                        0 -> painterResource(id = R.mipmap.img_gray_right)
                        1 -> painterResource(id = R.mipmap.img_green_right)
                        else -> painterResource(id = R.mipmap.img_red_wrong)
                    }
                    Image(painter = painter, contentDescription = "")
                    val color = when (findDeviceWifi.value) {
                        0 -> Color(0xFFA4A4A4)
                        1 -> Color(0xFF00C462)
                        else -> Color(0xFFFF0000)
                    }
                    Text(text = "寻找设备（KUN GUARD）", modifier = Modifier.padding(start = 6.dp).width(190.dp), color = color, fontSize = 14.sp)
                }
                Spacer(modifier = Modifier.height(5.dp))
                // This row tracks pairDevice, whose -1 leads to status 4.
                Row(modifier = Modifier.align(Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
                    val painter = when (pairDevice.value) {
                        0 -> painterResource(id = R.mipmap.img_gray_right)
                        1 -> painterResource(id = R.mipmap.img_green_right)
                        else -> painterResource(id = R.mipmap.img_red_wrong)
                    }
                    Image(painter = painter, contentDescription = "")
                    val color = when (pairDevice.value) {
                        0 -> Color(0xFFA4A4A4)
                        1 -> Color(0xFF00C462)
                        else -> Color(0xFFFF0000)
                    }
                    Text(text = "设备配网", modifier = Modifier.padding(start = 6.dp).width(190.dp), color = color, fontSize = 14.sp)
                }
                Spacer(modifier = Modifier.height(5.dp))
                // This row tracks deviceHaveNet, whose -1 leads to status 5.
                Row(modifier = Modifier.align(Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
                    val painter = when (deviceHaveNet.value) {
                        0 -> painterResource(id = R.mipmap.img_gray_right)
                        1 -> painterResource(id = R.mipmap.img_green_right)
                        else -> painterResource(id = R.mipmap.img_red_wrong)
                    }
                    Image(painter = painter, contentDescription = "")
                    val color = when (deviceHaveNet.value) {
                        0 -> Color(0xFFA4A4A4)
                        1 -> Color(0xFF00C462)
                        else -> Color(0xFFFF0000)
                    }
                    Text(text = "注册到云", modifier = Modifier.padding(start = 6.dp).width(190.dp), color = color, fontSize = 14.sp)
                }
                // A fixed note about the phone joining the device hotspot during pairing; nothing
                // here checks which network the phone is on.
                Text(text = "注意：配网时手机需连接至设备热点“KUN GUARD”，请信任并继续使用该网络。", modifier = Modifier.padding(horizontal = 16.dp).padding(vertical = 40.dp).background(Color(0xFFEFFCF3), RoundedCornerShape(10.dp)).padding(horizontal = 15.dp, vertical = 8.dp), color = Color(0xFF00B55B), fontSize = 13.sp)
            }
        }
        // Failure page for finding the device hotspot. Its text has one annotated span, tagged
        // "setting", that opens the Wi-Fi settings.
        3 -> {
            Column(modifier = Modifier) {
                Column(modifier = Modifier.fillMaxWidth().background(Color.White), horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(modifier = Modifier.height(28.dp))
                    StartIconText(R.mipmap.img_warn_red, "未连接设备热点", modifier = Modifier.padding(start = 3.dp), textColor = Color(0xFFEE0505), fontSize = 15.sp)
                    val text = buildAnnotatedString {
                        withStyle(SpanStyle(color = Color.Black, fontSize = 13.sp)) {
                            append("请确认设备指示灯是否为快闪状态：\n1.若未快闪，请直接重新连接配网，按步骤触发设备热点\n(确保配网时指示灯快闪)\n2.若已快闪，请前往")
                        }
                        // The annotation covers only the highlighted words between push and pop,
                        // so taps elsewhere in the text do nothing.
                        pushStringAnnotation("setting", "setting")
                        withStyle(SpanStyle(color = Color(0xFFFF8F2D), fontSize = 13.sp)) {
                            append("手机设置")
                        }
                        pop()
                        withStyle(SpanStyle(color = Color.Black, fontSize = 13.sp)) {
                            append("内将Wi-Fi连接至设备热点\nKUN GUARD后，重新连接配网(若无该热点，请拔插设\n备电源后重试)")
                        }
                    }
                    // A tap counts only if an annotation tagged "setting" spans the tapped offset,
                    // and the settings jump still waits for beforeScan.
                    ClickableText(text = text, modifier = Modifier.padding(top = 30.dp).padding(horizontal = 24.dp), onClick = { offset ->
                        if (text.getStringAnnotations("setting", offset, offset).firstOrNull() != null) {
                            if (!beforeScan(context, needOpenGps, needOpenWifi, havePermission, needPermission)) {
                                launch.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
                            }
                        }
                    })
                    Image(painter = painterResource(id = R.mipmap.img_how_connect_tz6), contentDescription = null, modifier = Modifier.padding(vertical = 23.dp))
                }
                Spacer(modifier = Modifier.weight(1f))
                // Retry resets iProgress and returns to the Wi-Fi form. haveAgree and the other
                // step flags keep their values; only the failed step was already put back to 0 by
                // its collector.
                DebounceButton(onClick = {
                    iProgress = 0
                    progressStatus = 0
                }, modifier = Modifier.fillMaxWidth().padding(15.dp).padding(bottom = 20.dp)) {
                    Text(text = "重试")
                }
            }
        }
        // Failure page for the pairing step, with plain text and no clickable span.
        4 -> {
            Column(modifier = Modifier) {
                Column(modifier = Modifier.fillMaxWidth().background(Color.White), horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(modifier = Modifier.height(28.dp))
                    StartIconText(R.mipmap.img_warn_red, "设备配网失败", modifier = Modifier.padding(start = 3.dp), textColor = Color(0xFFEE0505), fontSize = 15.sp)
                    Text(text = buildAnnotatedString {
                        append("请尝试如下操作后，重新连接配网：\n1.关团双WiFi功能(若支持)\n2.关闭手机移动数据\n3.重启手机\n4.打开手机WiFi列表，" +
                                "找到设备热点KUN GUARD(若找\n不到，请重新开启设备热点)，点击并在弹窗中选择\n" +
                                "“不保存”，重新连接配网时请信任并继续使用设备热\n点KUN GUARD\n5.若以上操作均" +
                                "无法解决配网问题，请更换手机重试或\n联系客服")
                    }, modifier = Modifier.padding(vertical = 30.dp).padding(horizontal = 24.dp), color = Color(0xFF000000), fontSize = 12.sp)
                }
                Spacer(modifier = Modifier.weight(1f))
                // Same retry as status 3: back to the form with the progress counter at 0.
                DebounceButton(onClick = {
                    iProgress = 0
                    progressStatus = 0
                }, modifier = Modifier.fillMaxWidth().padding(15.dp).padding(bottom = 20.dp)) {
                    Text(text = "重试")
                }
            }
        }
        // Failure page for the cloud registration step.
        5 -> {
            Column(modifier = Modifier) {
                Column(modifier = Modifier.fillMaxWidth().background(Color.White), horizontalAlignment = Alignment.CenterHorizontally) {
                    Spacer(modifier = Modifier.height(28.dp))
                    StartIconText(R.mipmap.img_warn_red, "注册到云失败", modifier = Modifier.padding(start = 3.dp), textColor = Color(0xFFEE0505), fontSize = 15.sp)
                    Text(text = buildAnnotatedString {
                        append("请确认完成以下操作后重试:\n1.请确认连接的WiFi信号是否正常\n2.请确认连接的WiFi名称和密码是否正确\n3.请检查连接的WiFi为2.4GHz频段\n4.请检查手机网络是否正常")
                    }, modifier = Modifier.padding(vertical = 30.dp).padding(horizontal = 24.dp), color = Color(0xFF000000), fontSize = 12.sp)
                }
                Spacer(modifier = Modifier.weight(1f))
                // Same retry as the other failure pages.
                DebounceButton(onClick = {
                    iProgress = 0
                    progressStatus = 0
                }, modifier = Modifier.fillMaxWidth().padding(15.dp).padding(bottom = 20.dp)) {
                    Text(text = "重试")
                }
            }
        }
        else -> {}
    }
}

// The two pages of the pager: scanning the product QR, then the Wi-Fi pairing steps.
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun deviceTz6PageContent(
    page: Int,
    controller: NavHostController,
    pagerCurrent: PagerState,
    findDeviceWifi: MutableState<Int>,
    pairDevice: MutableState<Int>,
    deviceHaveNet: MutableState<Int>,
    deviceId: MutableState<String>,
    pairCodeAction: (String, String, String) -> Unit,
    connectWifi: suspend (String, String) -> Boolean,
) {
    // PageTwo gets deviceId.value, a snapshot read, so a new id from the scanner recomposes it;
    // test=false turns on the live Wi-Fi name and the permission request.
    if (page == 0) {
        PageOne(controller)
    } else {
        PageTwo(controller, pagerCurrent, findDeviceWifi, pairDevice, deviceHaveNet, deviceId = deviceId.value, test = false,
            pairCodeAction = pairCodeAction, connectWifi = connectWifi)
    }
}
