/*
 * Builds the Compose screens for binding a camera to the app. The first BindTpLinkCameraDevice
 * runs a two-page pager. Page 0 gathers the Wi-Fi name and password, refuses a 5 GHz network, runs
 * the checks in beforeScanFail, validates the network through the view model and then switches to
 * the QR scan instructions; a scan result left in the back stack's saved state moves the pager to
 * page 1, where a position is chosen and the final add is requested. When the view model's
 * addSuccess turns true, the screen navigates to the device page and clears the flag. The second
 * overload renders whichever page the view model's tpLinkUIPageState names, while PageTwo
 * dispatches wizard step pages on a BindPageFlag, all built from the shared TopAndTitle heading
 * and BtnAndBottom button. State lives in view model MutableState fields and in remembered or
 * saveable locals, and each page reports back through the callbacks it is given.
 */
package com.valrovex.deviceModule.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.wifi.WifiManager
import android.provider.Settings
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.GradientLinearProgressIndicator
import com.valrovex.basemodule.baseui.LoadingDialog
import com.valrovex.basemodule.baseui.StartIconText
import com.valrovex.basemodule.baseui.TipDialog
import com.valrovex.basemodule.baseui.TipTextDialog
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.theme.blueClick
import com.valrovex.basemodule.theme.color_8b
import com.valrovex.basemodule.theme.color_b5
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.ImageShow
import com.valrovex.basemodule.util.NetWorkUtil
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.basemodule.util.normalClickable
import com.valrovex.deviceModule.util.TpLinkBindConfig
import com.valrovex.deviceModule.util.TpLinkBindConfig.BindPageFlag
import com.valrovex.deviceModule.viewModel.BindTpLinkCameraDeviceUIState
import com.valrovex.deviceModule.viewModel.BindTpLinkCameraViewModel
import com.valrovex.devicemodule.R
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import kotlinx.coroutines.launch

/**
 * 绑定tplink摄像机
 *
 */
@OptIn(ExperimentalFoundationApi::class)
@SuppressLint("MissingPermission")
@Composable
fun BindTpLinkCameraDevice(
    navHostController: NavHostController,
    viewModel: BindTpLinkCameraViewModel = hiltViewModel()
) {
    // The context is captured once per composition and used later inside launcher callbacks and
    // click handlers to read the connected network's name and band, and is handed to
    // beforeScanFail.
    val context = LocalContext.current

    // Two pages: index 0 holds the Wi-Fi form or the scan instructions, index 1 holds the position
    // step. The page count lambda returns a fixed 2, so the else branch of the pager's when has no
    // page to match. The state is remembered through rememberPagerState, so the current page
    // survives recreation together with the saveable flags below.
    val pagerState =
        rememberPagerState(
            initialPage = 0,
            pageCount = { 2 }
        )

    // Keyed on the current addSuccess value, so the effect restarts each time the flag changes but
    // acts only when it has become true. Because it resets the flag to false after navigating, a
    // later success can trigger navigation again, and a screen that comes back into composition
    // does not navigate a second time on a stale true.
    LaunchedEffect(viewModel.addSuccess.value) {
        if (viewModel.addSuccess.value) {
            // The camera type with sub-type "2" is passed both to look up the display name and the
            // small icon and as the type arguments themselves. The MAC has dashes turned into
            // colons, so "AA-BB-CC-DD-EE-FF" becomes "AA:BB:CC:DD:EE:FF", and a null MAC becomes
            // an empty string. A null position falls back to "1", and null Wi-Fi name, password
            // and private device id each fall back to an empty string.
            DeviceManageJumpManager.gotoDeviceWithElder(
                navHostController,
                LbDeviceProperty.getDeviceName(
                    LbDeviceType.DEVICE_TYPE_CAMERA,
                    "2"
                ),
                LbDeviceType.DEVICE_TYPE_CAMERA,
                "2",
                viewModel.deviceMac?.replace("-", ":") ?: "",
                "",
                "",
                0,
                LbDeviceProperty.getDeviceSmallIcon(
                    LbDeviceType.DEVICE_TYPE_CAMERA,
                    "2"
                ),
                "",
                "",
                "",
                viewModel.position ?: "1",
                false,
                false,
                false,
                wifiName = viewModel.wifiName.value ?: "",
                wifiPassword = viewModel.wifiPassword.value ?: "",
                deviceId = viewModel.deviceIdInPrivate ?: ""
            )
            // Clearing the flag here, after the navigation call, is what keeps this effect from
            // firing again for the same success.
            viewModel.addSuccess.value = false
        }
    }
    // Keyed on Unit, so the configuration is initialised once each time this destination enters
    // composition, before the user can act on page 0.
    LaunchedEffect(Unit) {
        viewModel.initTpLinkCameraConfig()
    }
    //扫描二维码后页面跳转
    LaunchedEffect(Unit) {
        // The result is read from the current entry's own savedStateHandle under the key
        // "deviceId". Since the effect is keyed on Unit, it runs again each time the destination
        // re-enters composition, such as when coming back from another screen, and so sees a value
        // written there in the meantime. A null value means nothing was left and the pager stays
        // where it is.
        val scanResult =
            navHostController.currentBackStackEntry?.savedStateHandle?.get<String>("deviceId")
        if (scanResult != null) {
            // Only a value the view model accepts advances the flow; a rejected value is left in
            // the saved state untouched and the pager does not move.
            if (viewModel.isRightTpLinkDeviceOrNot(scanResult)) {
                // Overwriting the key after acceptance keeps the same scan result from being
                // consumed again on a later pass through this effect.
                navHostController.currentBackStackEntry?.savedStateHandle?.set("deviceId", "")
                pagerState.animateScrollToPage(1)
            }
        }
    }
    // Shared between XkRequestPermission and beforeScanFail as a MutableState so either side can
    // read or change it; rememberSaveable keeps it across configuration changes and process
    // recreation.
    val needPermission = rememberSaveable { mutableStateOf(false) }

    // Holds the granted result reported back through the callback given to XkRequestPermission,
    // and is read by beforeScanFail as part of its checks.
    val havePermission = rememberSaveable { mutableStateOf(false) }
    var haveAgree by rememberSaveable { mutableStateOf(false) }
    // The Wi-Fi step, once checked, gives way to the scan of the camera's QR code.
    var howToScan by rememberSaveable { mutableStateOf(false) }

    // Unlike the saveable flags above, these two dialog flags use plain remember and reset to
    // false whenever the composable is recreated. Each shows its own TipTextDialog while true, and
    // beforeScanFail receives the MutableState itself so it can change the value from outside.
    var needOpenWifi = remember { mutableStateOf(false) }
    var needOpenGps = remember { mutableStateOf(false) }


    //打开wifi
    val resultWifiLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {

    }
    // Both buttons first clear the flag so the dialog closes. The positive one opens the system
    // Wi-Fi picker through a launcher whose result callback is empty, so nothing is re-checked
    // when the picker returns; the user must press the confirm action again.
    if (needOpenWifi.value) {
        TipTextDialog(content = "WiFi未开启，请先开启WiFi", negativeButtonText = "取消", negativeAction = {
            needOpenWifi.value = false
        }, positiveText = "开启WiFi", positiveAction = {
            needOpenWifi.value = false
            resultWifiLauncher.launch(Intent(WifiManager.ACTION_PICK_WIFI_NETWORK))
        })
    }


    val resultWifiLauncherForName = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        val result = NetWorkUtil.getConnectWifiName(context)
        viewModel.wifiName.value = result
    }

    // Requests coarse and fine location with a rationale text and a text pointing to system
    // settings after denial. Android returns the connected network name to apps only with location
    // permission, which is why the Wi-Fi name lookups depend on it. The callback is remembered
    // keyed on havePermission, so the same lambda instance is reused across recompositions and
    // simply copies the granted result into that state.
    XkRequestPermission(
        needPermission,
        listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ),
        "App需要请求您的定位权限，以便您正常完成设备绑定功能",
        "App缺少定位权限，无法进行设备绑定，请到系统设置中授予权限",
        remember(havePermission) {
            { permission ->
                havePermission.value = permission
            }
        }
    )

    //打开gps
    val resultGpsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        // The checks are re-run whenever the settings screen returns, whatever its result code,
        // since that screen does not report RESULT_OK.
        beforeScanFail(
            context,
            needOpenGps,
            needOpenWifi,
            havePermission,
            needPermission
        )
    }
    // Works like the Wi-Fi dialog, except that its launcher's result callback re-runs
    // beforeScanFail when the location settings screen returns, so a user who enabled location is
    // checked again straight away.
    if (needOpenGps.value) {
        TipTextDialog(content = "Gps定位未开启，请先开启Gps定位", negativeButtonText = "取消", negativeAction = {
            needOpenGps.value = false
        }, positiveText = "开启Gps", positiveAction = {
            needOpenGps.value = false
            resultGpsLauncher?.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        })
    }
    // Set to true by the confirm action when the connected network reports 5 GHz; the dialog's
    // only button clears it. Being saveable, the warning stays open across configuration changes.
    var show5GHzWifi by rememberSaveable { mutableStateOf(false) }
    if (show5GHzWifi) {
        TipDialog(
            "提示",
            positiveText = "我知道了",
            positiveAction = {
                show5GHzWifi = false
            }
        ) {
            Text("暂不支持5GHZ频率的WiFi,\n请重新选择2.4GHZ频段的WiFi")
        }
    }
    // Used as the top bar's start action, so the back arrow simply pops this destination off the
    // back stack; no view model state is reset here.
    val cancel: () -> Unit = {
        navHostController.popBackStack()
    }

    ScaffoldWithTopBar(
        title = "设备绑定",
        startCallBack = cancel,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The constraint layout is centred and padded vertically, and its content comes from
            // an extension on the constraint layout scope that receives the pager state.
            ConstraintLayout(modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 15.dp)) {
                this.BindTpLinkCameraDeviceConstraints(pagerState = pagerState)
            }

            // Tied to this composition, so a validation still running is cancelled if the screen
            // leaves composition.
            val coroutineScope = rememberCoroutineScope()

            //加载数据
            var loading by remember {
                mutableStateOf(false)
            }

            if (loading) {
                // While loading is true this dialog is shown over the page; it disappears on the
                // next recomposition after either callback clears the flag.
                LoadingDialog("正在验证WiFi是否可用，请稍后")
            }

            // weight(1f) lets the pager take the space left in the column after the top layout.
            // Each page composes its own content, so state remembered inside a page, such as
            // refillPwd, belongs to that page's composition.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
            ) { pageIndex ->
                when (pageIndex) {
                    // Page 0 shows the scan instructions once howToScan is true and the Wi-Fi form
                    // otherwise. howToScan is set to true only by the validation success callback
                    // below and is saveable, so after a successful check the form does not come
                    // back on recreation. The instructions page's button calls the action built
                    // from navHostController.
                    0 -> if (howToScan) PageHowToScan(GotoBindWatchAction(navHostController)) else {
                        // Marks that the next return from the Wi-Fi picker should also restore a
                        // stored password. It is set only in the branch where a name exists but
                        // the password is empty, and it is cleared on the first return that sees
                        // it.
                        val refillPwd = remember { mutableStateOf(false) }
                        // One launcher serves every picker launch on this page. Its result is not
                        // read; on return it asks NetWorkUtil for the name of the network the
                        // phone is now connected to, so the stored name follows whatever the user
                        // actually joined, not what the picker returned.
                        val pickWifiLauncher = rememberLauncherForActivityResult(
                            contract = ActivityResultContracts.StartActivityForResult()
                        ) {
                            val picked = NetWorkUtil.getConnectWifiName(context)
                            viewModel.wifiName.value = picked
                            if (refillPwd.value) {
                                refillPwd.value = false
                                // The stored password is looked up by the newly connected
                                // network's name and replaces the current password field, so
                                // joining a network whose password was kept earlier fills it in
                                // without typing.
                                viewModel.wifiPassword.value = viewModel.recordWifiPwd.getWifiPwdFromMap(picked)
                            }
                        }
                        // connectWifi and changeWifi both launch the same picker without setting
                        // refillPwd, so choosing a network there updates only the name. The
                        // trailing lambda is the confirm action, which decides between validating,
                        // picking a network and restoring a password.
                        BindCameraStepOne(
                            connectWifi = {
                                pickWifiLauncher.launch(Intent(WifiManager.ACTION_PICK_WIFI_NETWORK))
                            },
                            changeWifi = {
                                pickWifiLauncher.launch(Intent(WifiManager.ACTION_PICK_WIFI_NETWORK))
                            },
                            wifiName = viewModel.wifiName.value,
                            wifiPwd = viewModel.wifiPassword.value,
                            onWiFiPwd = {
                                viewModel.wifiPassword.value = it
                            },
                            agreeProtocol = {
                                viewModel.agree.value = it
                            }
                        ){
                            //因为该台摄像机不支持5GHZ频率的wifi连接，所以在设置wifi时还需要进行判断，当wifi在5GHZ频率下时不允许进行连接，需要提示用户
                            val homeWifiInfo = NetWorkUtil.getConnectHomeWiFi(context)
                            // The band check comes first, so a 5 GHz connection shows the warning
                            // even with both fields filled. A null result from getConnectHomeWiFi
                            // compares as not true and falls through to the other checks.
                            if (homeWifiInfo?.is5GHz() == true){
                                show5GHzWifi = true
                            }else{
                                // Three cases are handled in order. Both name and password filled
                                // leads to the preconditions and validation. An empty name
                                // launches the picker. A name such as "Home" with an empty
                                // password launches the picker with refillPwd set, so the stored
                                // password for the joined network is filled in on return.
                                if (!viewModel.wifiPassword.value.isNullOrEmpty() && !viewModel.wifiName.value.isNullOrEmpty()) {
                                    // beforeScanFail is given all four flags, and a true result
                                    // ends the confirm action here, so validation starts only when
                                    // it returns false.
                                    if (beforeScanFail(
                                            context,
                                            needOpenGps,
                                            needOpenWifi,
                                            havePermission,
                                            needPermission
                                        )
                                    ) return@BindCameraStepOne
                                    // loading is set inside the coroutine before
                                    // validateWiFiAvailable is called with the current name and
                                    // password, each defaulting to an empty string when null.
                                    // Success clears loading and switches page 0 to the scan
                                    // instructions; error only clears loading, leaving the form in
                                    // place for another try.
                                    coroutineScope.launch {
                                        loading = true
                                        viewModel.validateWiFiAvailable(
                                            wifiName = viewModel.wifiName.value ?: "",
                                            wifiPwd = viewModel.wifiPassword.value ?: "",
                                            success = {
                                                loading = false
                                                howToScan = true
                                            },
                                            error = {
                                                loading = false
                                            }
                                        )
                                    }
                                } else if (viewModel.wifiName.value.isNullOrEmpty()) {
                                    // No network name yet, so the picker is opened to let the user
                                    // join one; the result callback then stores its name.
                                    pickWifiLauncher.launch(Intent(WifiManager.ACTION_PICK_WIFI_NETWORK))
                                } else if (viewModel.wifiPassword.value.isNullOrEmpty()) {
                                    //网络含有密码，当前页面没有填写
                                    // The picker's result callback reads the network connected
                                    // after picking and refills the password stored for that name.
                                    refillPwd.value = true
                                    // The picker is launched after refillPwd is set, so its result
                                    // callback restores the stored password for whichever network
                                    // the user ends up connected to.
                                    pickWifiLauncher.launch(Intent(WifiManager.ACTION_PICK_WIFI_NETWORK))
                                }
                            }
                        }
                    }

                    // Page 1 writes the chosen position straight into viewModel.position, which
                    // the navigation above passes on with "1" as its fallback. The next action
                    // only asks the view model for the private QR code; navigation to the device
                    // page happens only when addSuccess becomes true and the effect above sees it.
                    1 -> {
                        BindCameraStepTwo(changePosition = {
                            Log.e("changePositionLog", "BindTpLinkCameraDevice: 555555  $it")
                            viewModel.position = it
                        }, next = {
                            viewModel.getPrivateQRCodeForEndAdd()
                        }, controller = navHostController)
                    }
                    else -> {

                    }
                }
            }
        }
    }
}

// Page explaining how to scan the QR code on the back of the product.
@Composable
private fun PageHowToScan(gotoScan: () -> Unit) {
    // A white block with the warning icon title and the QR code image sits above a full-width
    // debounced button whose click calls gotoScan; the page keeps no state of its own.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(vertical = 28.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StartIconText(
                icon = R.mipmap.img_warn,
                text = "扫描产品背面二维码",
                textColor = Color(0xFF333333),
                fontSize = 15.sp,
                iconModifier = Modifier.padding(start = 3.dp)
            )
            Image(
                painter = painterResource(id = R.mipmap.img_qr_code),
                contentDescription = "",
                modifier = Modifier.padding(top = 24.dp)
            )
        }
        DebounceButton(
            onClick = { gotoScan() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            content = {}
        )
    }
}

// Reads the current bind page flag and shows the matching step page, wiring each
// page's callbacks through to the caller.
@Composable
private fun PageTwo(
    curStepPage: MutableState<TpLinkBindConfig.BindPageFlag>,
    wifiName: MutableState<String>,
    wifiPassword: MutableState<String>,
    wifiPasswordCanSee: MutableState<Boolean>,
    voiceSendTiming: MutableIntState,

    onLinkStayChoose: (String) -> Unit,
    onCameraWirelessReady: () -> Unit,
    onCameraFlashFail: () -> Unit,
    onWiredDeviceOpen: () -> Unit,
    onWiredDeviceNetworkReady: () -> Unit,
    onResetSuccess: () -> Unit,
    onPhoneWifiConnectSuccess: () -> Unit,
    onWifiInfoPost: () -> Unit,
    onDeviceWifiConnectingTip: () -> Unit,
    onWiredNetworkFailReason: () -> Unit,
    onWiredNetworkRetry: () -> Unit,
    onResendVoice: () -> Unit,
    onRestartAdd: () -> Unit,
) {
    // The flag is bound to page so the PAGE_DEVICE_ADD branch, matched by type with is, can read
    // the stage values it carries; the other flags are compared by equality. A flag that matches
    // no branch leaves the area empty.
    when (val page = curStepPage.value) {
        BindPageFlag.PAGE_SETUP_CHOOSE -> {
            PageLinkStyleToChoose(onLinkStayChoose)
        }
        BindPageFlag.PAGE_WIRED_POWER_READY -> {
            PageWiredOpenReady(onWiredDeviceOpen)
        }
        BindPageFlag.PAGE_WIRED_NETWORK_READY -> {
            PageWiredNetworkReady(onWiredDeviceNetworkReady)
        }
        BindPageFlag.PAGE_WIRED_NETWORK_FAIL -> {
            // The retry callback is passed first and the failure-reason callback second, matching
            // PageWiredNetworkFail's parameter order.
            PageWiredNetworkFail(onWiredNetworkRetry, onWiredNetworkFailReason)
        }
        BindPageFlag.PAGE_WIRED_NETWORK_FAIL_REASON -> {
            PageWiredNetworkReason()
        }

        BindPageFlag.PAGE_WIRELESS_READY -> {
            PageWirelessReady(onCameraWirelessReady, onCameraFlashFail)
        }
        BindPageFlag.PAGE_WIRELESS_RESET -> {
            PageDeviceReset(onResetSuccess)
        }
        BindPageFlag.PAGE_WIRELESS_PHONE_WIFI_SETTING -> {
            PagePhoneWifiConnect(onPhoneWifiConnectSuccess)
        }
        BindPageFlag.PAGE_WIRELESS_WIFI_PASSWORD_EDIT -> {
            // The MutableStates are passed on as they are, so edits on the password page write
            // straight into the caller's state.
            PageWifiPasswordInput(wifiName, wifiPassword, wifiPasswordCanSee, onWifiInfoPost)
        }
        BindPageFlag.PAGE_WIRELESS_DEVICE_WIFI_CONNECTING -> {
            PageDeviceWifiConnect(
                voiceSendTiming,
                onDeviceWifiConnectingTip
            )
        }
        BindPageFlag.PAGE_WIRELESS_DEVICE_WIFI_CONNECTING_FAIL -> {
            PageDeviceWifiConnectFail(onResendVoice){

            }
        }
        BindPageFlag.PAGE_WIRELESS_DEVICE_WIFI_CONNECTING_FAIL_REASON -> {
            // This retry does not go through a caller callback; it writes curStepPage itself and
            // sends the user back to the Wi-Fi password page.
            PageWirelessWifiConnectFailReason {
                curStepPage.value = BindPageFlag.PAGE_WIRELESS_WIFI_PASSWORD_EDIT
            }
        }
        is BindPageFlag.PAGE_DEVICE_ADD -> {
            // The four stage values come from the PAGE_DEVICE_ADD instance.
            // onPhoneWifiConnectSuccess is passed by position and so fills
            // onHearWifiPasswordError. The green-light answers again write curStepPage directly: a
            // steady green light leads to the cannot-network page, any other answer to the Wi-Fi
            // failure reason page.
            PageDeviceAdding(
                wireType = page.wireType,
                network = page.network,
                sendServerIp = page.sendServerIp,
                addToPrivate = page.addToPrivate,
                onPhoneWifiConnectSuccess,
                onGreenLightStayLong = {
                    curStepPage.value = BindPageFlag.PAGE_WIRELESS_DEVICE_CAN_NOT_NETWORK
                },
                onNoGreenLightStayLong = {
                    curStepPage.value = BindPageFlag.PAGE_WIRELESS_DEVICE_WIFI_CONNECTING_FAIL_REASON
                }
            )
        }
        BindPageFlag.PAGE_WIRELESS_DEVICE_CAN_NOT_NETWORK -> {
            // On the cannot-network page, the restart action is left entirely to the caller's
            // onRestartAdd.
            PageCameraCanNotNetwork(onRestartAdd)
        }
        else -> {
        }

    }


}

/**
 * Wired path, step 1: it asks the user to power the camera and wait, shows the wired camera image
 * and label, and hands the next step to onCameraWiredOpenReady.
 */
@Composable
private fun PageWiredOpenReady(
    onCameraWiredOpenReady: () -> Unit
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
            fontSize = 16.sp,
            fontWeight = FontWeight.Black,
            color = Color.Black
        )
        SpacerShow(height = 29.dp)

        // Built once with remember because the text never changes; only the "45秒" span is styled,
        // in orange at 14 sp, while the surrounding text takes the Text's black 14 sp.
        val annotatedString = remember {
            buildAnnotatedString {
                append("请将摄像机插上电源后，等待大约 ")
                withStyle(style = SpanStyle(color = Color(0xFFFF902F), fontSize = 14.sp)) {
                    append("45秒")
                }
                append("，直到设备启动完成")
            }
        }
        Text(
            text = annotatedString,
            color = Color.Black,
            fontSize = 14.sp,
            modifier = Modifier.padding(horizontal = 30.dp)
        )
        SpacerShow(height = 25.dp)
        ImageShow(
            resId = R.mipmap.img_wireless_device,
            width = 150.dp,
            height = 60.dp
        )
        SpacerShow(height = 25.dp)
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Center) {
            ImageShow(resId = R.mipmap.icon_wired_signal, width = 20.dp)
            SpacerShow(width = 7.dp)
            Text(text = "有线网络摄像机", fontSize = 14.sp, color = Color.Black)
        }
        // The weighted spacer takes all remaining height, so the content above is pushed to the
        // top despite the centred arrangement and the button sits at the bottom.
        Spacer(modifier = Modifier.weight(1f))
        SpacerShow(height = 15.dp)
        DebounceButton(
            onClick = { onCameraWiredOpenReady() },
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .height(50.dp)
        ) {
            Text("下一步", fontSize = 15.sp, color = Color.White)
        }
        SpacerShow(height = 35.dp)

    }
}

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
        // Remembered once, with the "5秒" span highlighted in the same orange as the other steps;
        // the rest of the text warns that a camera with a network port must not have a cable
        // connected.
        val phoneWifiConnectText =
            remember {
                buildAnnotatedString {
                    append("长按RESET键 ")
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
        // The weighted spacer pushes BtnAndBottom to the bottom of the screen, below the reset
        // illustration.
        Spacer(Modifier.weight(1f))
        // The button confirms that the indicator is flashing red and green; the page does not
        // check this itself and just calls onResetSuccess.
        BtnAndBottom("指示灯已红绿闪烁") { onResetSuccess.invoke() }
    }
}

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
        // Only the settings path inside the quotes is highlighted in orange; the text is
        // remembered because it is constant.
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
        // Pressing the button reports success at once; whether the phone is really connected is
        // not checked on this page.
        BtnAndBottom("我已连接好") { onPhoneWifiConnectSuccess.invoke() }
    }
}

/**
 * This overload differs from the first in its bottomHide and onBack parameters, and renders
 * whatever page the view model's tpLinkUIPageState names instead of running the pager flow.
 */
@Composable
fun BindTpLinkCameraDevice(
    navController: NavHostController,
    viewModel: BindTpLinkCameraViewModel = hiltViewModel(),
    bottomHide : () -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Assigned on every recomposition, so the view model always holds the controller passed in
    // most recently.
    viewModel.tpLinkNavigation = navController
    // Called directly in the composable body, so it runs on every recomposition, not once; the
    // caller's lambda must tolerate repeated calls.
    bottomHide.invoke()
    // Intercepts the system back press while this screen is composed and hands it to onBack, so
    // the default pop does not happen unless onBack does it.
    BackHandler {
        onBack.invoke()
    }
    Row(Modifier.fillMaxSize()) {
        Column(modifier = Modifier.weight(1f)) {
            // Each UI state maps to one page; QR_CODE_SHOW renders nothing, and the last three
            // states show only a line of text.
            when(viewModel.tpLinkUIPageState.value){
                BindTpLinkCameraDeviceUIState.SEARCH->{
                    SearchBluetoothPage()
                }
                BindTpLinkCameraDeviceUIState.QR_CODE_SHOW->{

                }
                BindTpLinkCameraDeviceUIState.WIFI_INPUT->{
                    // This page edits bleWifiName and bleWifiPassword, which are separate from the
                    // wifiName and wifiPassword used on the found-device page; canSeePassword is
                    // shared by both, so the visibility choice carries over. Pressing next calls
                    // doSetWifiInfo.
                    PageWifiPasswordInput(
                        viewModel.bleWifiName,
                        viewModel.bleWifiPassword,
                        viewModel.canSeePassword,
                        onWifiConnectSuccess = {
                            viewModel.doSetWifiInfo()
                        }
                    )
                }
                BindTpLinkCameraDeviceUIState.FIND_DEVICE_SUCCESS->{
                    // Passes the view model's states directly so the page can read and edit them.
                    // Its confirm calls startUpdateDeviceInfo, and the copy action hands the
                    // context to copyText.
                    PageFindNewDeviceInput(
                        viewModel.wifiName,
                        viewModel.wifiPassword,
                        viewModel.canSeePassword,
                        viewModel.effectiveStockId,
                        viewModel.opcodeText,
                        viewModel.ignoreWarranty,
                        onWifiConnectSuccess = {
                            viewModel.startUpdateDeviceInfo()
                        },
                        opcodeCopy = {
                            context?.let { viewModel.copyText(it) }
                        }
                    )
                }

                BindTpLinkCameraDeviceUIState.UPDATE_DEVICE_INFO->{
                    Text(text = "更新设备信息")
                }
                BindTpLinkCameraDeviceUIState.DEVICE_SETTINGS_UPDATE_SUCCESS->{
                    Text(text = "DEVICE_SETTINGS_UPDATE_SUCCESS")
                }
                BindTpLinkCameraDeviceUIState.DEVICE_SETTINGS_UPDATE_FAIL->{
                    Text(text = "DEVICE_SETTINGS_UPDATE_FAIL")
                }
            }
        }
    }
}


/**
 * The network name is shown read-only while the password field writes each change straight into
 * the caller's state. The eye icon flips canSeePassword, and next calls onWifiConnectSuccess
 * without checking the fields, leaving any validation to the caller.
 */
@Composable
private fun PageWifiPasswordInput(
    wifiName: MutableState<String>,
    wifiPassword: MutableState<String>,
    canSeePassword: MutableState<Boolean>,
    onWifiConnectSuccess: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopAndTitle("2.输入Wi-Fi密码")
        Text(
            modifier = Modifier.padding(horizontal = 30.dp),
            text = "请输入摄像机需要连接的Wi-Fi网络，并输入Wi-Fi密码",
            color = Color.Black,
            fontSize = 15.sp
        )
        SpacerShow(height = 50.dp)
        Row(
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .height(50.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "网络", fontSize = 16.sp, fontWeight = FontWeight.Medium)
            // read-only: edits to the Wi-Fi name are ignored
            BasicTextField(
                value = wifiName.value,
                onValueChange = { },
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 10.dp, end = 30.dp)
                    .weight(1f),
                readOnly = true,
                textStyle = TextStyle(
                    textAlign = TextAlign.Right
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                singleLine = true,
                maxLines = 1,
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterEnd) {
                        // The grey hint is drawn only for a blank name; innerTextField is still
                        // drawn after it inside the same end-aligned Box.
                        if (wifiName.value.isBlank()) {
                            Text(
                                text = "请输入WiFi名称",
                                color = Color(0xFFB5B5B5),
                                fontSize = 15.sp,
                                textAlign = TextAlign.End
                            )
                        }
                        innerTextField()
                    }
                }
            )
        }
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .background(Color(0xFFB5B5B5)),
            thickness = 0.5.dp
        )
        SpacerShow(height = 10.dp)
        Row(
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .height(50.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "密码", fontSize = 16.sp, fontWeight = FontWeight.Medium)
            // Each keystroke replaces wifiPassword.value, so the caller's state always holds the
            // full text typed so far.
            BasicTextField(
                value = wifiPassword.value,
                onValueChange = { wifiPassword.value = it },
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 10.dp)
                    .weight(1f),
                textStyle = TextStyle(
                    textAlign = TextAlign.Right
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                singleLine = true,
                maxLines = 1,
                visualTransformation = if(canSeePassword.value) VisualTransformation.None else PasswordVisualTransformation(),
                decorationBox = { innerTextField ->
                    Box(contentAlignment = Alignment.CenterEnd) {
                        // A blank password shows the grey hint in place of the text, with the same
                        // layout as the name field.
                        if (wifiPassword.value.isBlank()) {
                            Text(
                                text = "请输入WiFi密码",
                                color = Color(0xFFB5B5B5),
                                fontSize = 15.sp,
                                textAlign = TextAlign.End
                            )
                        }
                        innerTextField()
                    }
                }
            )
            // Tapping the icon inverts canSeePassword, which switches both the field's
            // transformation and this icon between the open and closed eye.
            Image(
                modifier = Modifier
                    .normalClickable(false) {
                        canSeePassword.value = !canSeePassword.value
                    }
                    .padding(vertical = 5.dp)
                    .width(18.dp),
                contentDescription = "",
                painter = if(canSeePassword.value) painterResource(com.valrovex.basemodule.R.mipmap.image_eye_open) else painterResource(
                    com.valrovex.basemodule.R.mipmap.image_eye_close),
            )
        }
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .background(Color(0xFFB5B5B5)),
            thickness = 0.5.dp
        )
        SpacerShow(height = 14.dp)
        // A static note under the fields that the device does not support 5G Wi-Fi; nothing on
        // this page checks the band.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp),
            text = "该设备暂不支持5G频段的Wi-Fi",
            color = color_b5,
            fontSize = 12.sp,
        )
        // The weighted spacer keeps the next button at the bottom whatever the text height above
        // it.
        Spacer(modifier = Modifier.weight(1f))
        BtnAndBottom(
            btnText = "下一步",
            onButtonClick = { onWifiConnectSuccess.invoke() }
        )
    }
}

/**
 * A full-width centred heading with 40 dp above and below, 17 sp Medium by default; the step pages
 * use it as their title.
 */
@Composable
private fun TopAndTitle(
    text: String,
    fontSize: TextUnit = 17.sp,
    fontWeight: FontWeight = FontWeight.Medium,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = text,
            fontSize = fontSize,
            modifier = Modifier.padding(top = 40.dp, bottom = 40.dp),
            fontWeight = fontWeight
        )
    }
}

/**
 * A rounded, 42 dp high button with 30 dp side margins, followed by a 40 dp spacer. No enabled
 * flag is passed, so the button is always enabled and the disabled colours never show.
 */
@Composable
private fun BtnAndBottom(
    btnText: String,
    btnColor: ButtonColors = ButtonColors(
        containerColor = blueClick,
        contentColor = Color.White,
        disabledContentColor = Color.Gray,
        disabledContainerColor = Color.LightGray
    ),
    onButtonClick: () -> Unit
){
    Button(
        onClick = {
            onButtonClick.invoke()
        },
        colors = btnColor,
        shape = RoundedCornerShape(60.dp),
        modifier = Modifier
            .padding(horizontal = 30.dp)
            .height(42.dp)
            .fillMaxWidth()
    ) {
        Text(text = btnText)
    }
    // The spacer is emitted after the button into the caller's layout, so each caller gets the 40
    // dp bottom gap without adding it.
    SpacerShow(height = 40.dp)
}

// Wizard page for the Wi-Fi connecting step, with its voice-sending countdown.
@Composable
private fun PageDeviceWifiConnect(voiceSendTiming: MutableIntState,
                                  onDeviceWifiConnectSuccess: () -> Unit) {
    // The countdown line appears only while voiceSendTiming is above zero; for example 12 shows
    // "正在发送声波..(12s)", and at 0 the line is removed. The value is owned and decremented by the
    // caller, and reading intValue here recomposes the page on each change.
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
        if(voiceSendTiming.intValue>0){
            Text(
                "正在发送声波..(${voiceSendTiming.intValue}s)",
                modifier = Modifier.padding(horizontal = 30.dp),
                color = Color.Black,
                fontSize = 14.sp
            )
        }

        Spacer(Modifier.weight(1f))
        //底部按钮
        BtnAndBottom("已听到“正在连接Wi-Fi”提示") { onDeviceWifiConnectSuccess() }

    }

}

// Full-screen Wi-Fi connection failure pages of the camera binding flow.
// TopAndTitle and BtnAndBottom are declared elsewhere in this file.

@Composable
private fun PageDeviceWifiConnectFail(onDeviceReconnect: () -> Unit, onWifiConnectFailReason: () -> Unit) {
    // The failure text itself is a debounced click target that leads to the reason callback, while
    // the green button at the bottom resends the sound signal.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopAndTitle("3.连接Wi-Fi")
        ImageShow(resId = R.mipmap.img_tplink_wifi_connect_fail)
        SpacerShow(height = 35.dp)
        Text(
            text = "连接Wi-Fi失败",
            modifier = Modifier.debouncedClickable { onWifiConnectFailReason() },
            color = Color.Black,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.weight(1f))
        // buildButtonColors overrides the default blue of BtnAndBottom with green, keeping white
        // content.
        val colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF6AC85C), contentColor = Color.White)
        BtnAndBottom("重新发送声波", colors) { onDeviceReconnect() }
    }
}

@Composable
private fun PageWirelessWifiConnectFailReason(onReconnect: () -> Unit) {
    // Shows the troubleshooting tips as one text block, with the retry button at the bottom
    // calling onReconnect.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopAndTitle("连接Wi-Fi失败")
        ImageShow(resId = R.mipmap.img_tplink_wifi_connect_fail)
        SpacerShow(height = 35.dp)
        // The tips are joined with newlines and padded 50 dp on each side, wider than the other
        // pages, so the long text wraps inside a narrower column.
        Text(
            text = "请确保设备、手机和路由器相互之间的距离在2米之内。\n该设备暂不支持5G频段的Wi-Fi，请确认上一步选择的是2.4G频段的Wi-Fi。" +
                    "\n建议将至少两个无线设备(手机、Pad等)连接路由器，这将提高摄像机连接Wi-Fi的成功率。" +
                    "\n请检查路由器设置，确认路由器的DHCP功能已开启，并且没有设置AP隔离、黑名单等网络限制。",
            modifier = Modifier.padding(horizontal = 50.dp),
            color = Color.Black,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.weight(1f))
        val colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF6AC85C), contentColor = Color.White)
        BtnAndBottom("重试", colors) { onReconnect() }
    }
}

// Device-adding page of the TP-Link camera binding flow: network, server and registration
// status rows, a progress bar and the green-light check.
@Composable
private fun PageDeviceAdding(
    wireType: String = "1",
    network: Int = 0,
    sendServerIp: Int = 0,
    addToPrivate: Int = 0,
    onHearWifiPasswordError: () -> Unit,
    onGreenLightStayLong: () -> Unit,
    onNoGreenLightStayLong: () -> Unit
) {
    // Each spinner row sets shouldRotate to true when it appears. The animation then repeats 0 to
    // 360 degrees every 2000 ms with linear easing and restarts. It is cleared only when the page
    // leaves composition, so once started it keeps running even after the spinner rows are gone.
    var shouldRotate by remember { mutableStateOf(false) }
    val rotationAngle by
        animateFloatAsState(
            targetValue = if (shouldRotate) 360f else 0f,
            animationSpec =
                infiniteRepeatable(
                    animation = tween(durationMillis = 2000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                )
        )
    // Resets the flag when the page leaves composition, so a later visit starts with the spinner
    // idle until a loading row appears again.
    DisposableEffect(Unit) {
        onDispose {
            shouldRotate = false
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopAndTitle("4.添加设备")
        // The image follows the network stage: 0 and 1 show the linking image, 2 the cloud image,
        // 3 the failure image, and any other value falls back to the cloud image.
        ImageShow(
            resId =
                when (network) {
                    0 -> R.mipmap.img_tplink_add_linking
                    1 -> R.mipmap.img_tplink_add_linking
                    2 -> R.mipmap.img_tplink_add_cloud
                    3 -> R.mipmap.img_tplink_network_fail
                    else -> R.mipmap.img_tplink_add_cloud
                }
        )
        SpacerShow(height = 35.dp)

        // The lambda is remembered keyed on the three stage values, so it is rebuilt only when one
        // changes. For example, network 2, sendServerIp 2 and addToPrivate 1 gives 0.7, all three
        // at 2 gives 1, network 3 gives 0.1, and network 2 with sendServerIp 3 gives 0.4.
        GradientLinearProgressIndicator(
            progress =
                remember(network, sendServerIp, addToPrivate) {
                    {
                        when (network) {
                            0 -> 0f
                            1 -> 0.1f
                            2 ->
                                when (sendServerIp) {
                                    0 -> 0.3f
                                    1 -> 0.4f

                                    2 ->
                                        when (addToPrivate) {
                                            0 -> 0.4f
                                            1 -> 0.7f
                                            2 -> 1f
                                            3 -> 0.7f
                                            else -> 0.4f
                                        }

                                    3 -> 0.4f
                                    else -> 0.3f
                                }

                            3 -> 0.1f
                            else -> 0f
                        }
                    }
                },
            modifier = Modifier
                .padding(horizontal = 35.dp)
                .height(9.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            gradientColors = listOf(Color(0xFFFFD348), Color(0xFFFF8F2D)),
            backgroundColor = Color(0xFFF6F6FB),
            strokeCap = StrokeCap.Round,
        )
        SpacerShow(height = 20.dp)
        // 连接网络的阶段
        when (network) {
            // Network stage 0 and 1 show the spinner with the connecting text, 2 a green success
            // row, 3 a red failure row; other values show no network row.
            0, 1 ->
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 80.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Starts the shared rotation when this loading row enters composition; the
                    // same rotationAngle drives the spinners in all three loading rows.
                    LaunchedEffect(Unit) {
                        shouldRotate = true
                    }
                    ImageShow(
                        modifier =
                            Modifier
                                .rotate(rotationAngle)
                                .graphicsLayer {
                                    rotationZ = rotationAngle
                                },
                        resId = R.mipmap.icon_load_small,
                        height = 16.dp
                    )
                    SpacerShow(width = 8.dp)
                    Text(text = "摄像机正在连接网络", color = Color.Black, fontSize = 14.sp)
                }

            2 ->
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 80.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ImageShow(resId = R.mipmap.img_green_right, height = 16.dp)
                    SpacerShow(width = 8.dp)
                    Text(text = "摄像机连接网络成功", color = Color(0xFF00C462), fontSize = 14.sp)
                }

            3 ->
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 80.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ImageShow(resId = R.mipmap.img_red_wrong, height = 16.dp)
                    SpacerShow(width = 8.dp)
                    Text(text = "摄像机连接网络失败", color = Color.Black, fontSize = 14.sp)
                }
        }

        SpacerShow(height = 8.dp)

        // A failed network stage hides both the server and registration rows, since neither step
        // can follow without a network.
        if (network != 3) {
            // 下发服务器的阶段
            when (sendServerIp) {
                // Stage 0 shows the success text in grey, as a step not yet reached, and the same
                // text in green at stage 2.
                0 ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 80.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ImageShow(resId = R.mipmap.img_gray_right, height = 16.dp)
                        SpacerShow(width = 8.dp)
                        Text(text = "服务器配置下发成功", color = Color(0xFFA4A4A4), fontSize = 14.sp)
                    }

                1 ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 80.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Like the network row, the server row's loading state starts the shared
                        // rotation when it appears.
                        LaunchedEffect(Unit) {
                            shouldRotate = true
                        }
                        ImageShow(
                            modifier =
                                Modifier
                                    .rotate(rotationAngle)
                                    .graphicsLayer {
                                        rotationZ = rotationAngle
                                    },
                            resId = R.mipmap.icon_load_small,
                            height = 16.dp
                        )
                        SpacerShow(width = 8.dp)
                        Text(text = "服务器配置正在下发", color = Color.Black, fontSize = 14.sp)
                    }

                // A server failure shows a red row; it is listed before stage 2 here, but the when
                // picks by value, so the order has no effect.
                3 ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 80.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ImageShow(resId = R.mipmap.img_red_wrong, height = 16.dp)
                        SpacerShow(width = 8.dp)
                        Text(text = "服务器配置下发失败", color = Color.Black, fontSize = 14.sp)
                    }

                2 ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 80.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ImageShow(resId = R.mipmap.img_green_right, height = 16.dp)
                        SpacerShow(width = 8.dp)
                        Text(text = "服务器配置下发成功", color = Color(0xFF00C462), fontSize = 14.sp)
                    }
            }

            SpacerShow(height = 8.dp)

            // 注册设备到云端的阶段
            when (addToPrivate) {
                // Registration follows the same pattern: 0 shows grey pending, 1 shows the
                // spinner, 2 shows green success, 3 shows red failure, and any other value shows
                // no row.
                0 ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 80.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ImageShow(resId = R.mipmap.img_gray_right, height = 16.dp)
                        SpacerShow(width = 8.dp)
                        Text(text = "注册成功", color = Color(0xFFA4A4A4), fontSize = 14.sp)
                    }

                1 ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 80.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The registration spinner starts the shared rotation as well when its row
                        // appears.
                        LaunchedEffect(Unit) {
                            shouldRotate = true
                        }
                        ImageShow(
                            modifier =
                                Modifier
                                    .rotate(rotationAngle)
                                    .graphicsLayer {
                                        rotationZ = rotationAngle
                                    },
                            resId = R.mipmap.icon_load_small,
                            height = 16.dp
                        )
                        SpacerShow(width = 8.dp)
                        Text(text = "注册到云", color = Color.Black, fontSize = 14.sp)
                    }

                2 ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 80.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ImageShow(resId = R.mipmap.img_green_right, height = 16.dp)
                        SpacerShow(width = 8.dp)
                        Text(text = "注册成功", color = Color(0xFF00C462), fontSize = 14.sp)
                    }

                3 ->
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 80.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ImageShow(resId = R.mipmap.img_red_wrong, height = 16.dp)
                        SpacerShow(width = 8.dp)
                        Text(text = "注册失败", color = Color.Black, fontSize = 14.sp)
                    }
            }
        }
        // Pushes the bottom prompts down so they sit under the status rows at the foot of the
        // page.
        Spacer(modifier = Modifier.weight(1f))
        // While connecting (network 0 or 1), only wireType "1" adds the Wi-Fi password error link.
        // A failed network (3) asks whether the light is steady green and offers two answers, and
        // stage 2 shows nothing at the bottom.
        if (network == 0 || network == 1) {
            // 连接设备过程中的内容
            if (wireType == "1") {
                Text(
                    text = "听到语音提示“Wi-Fi密码错误”？",
                    color = color_8b,
                    fontSize = 14.sp,
                    modifier =
                        Modifier.debouncedClickable {
                            // The click is debounced, and it calls the callback that PageTwo fills
                            // by position with onPhoneWifiConnectSuccess.
                            onHearWifiPasswordError.invoke()
                        }
                )
                SpacerShow(height = 35.dp)
            }
        } else if (network == 3) {
            Text(text = "设备指示灯绿灯常亮吗?", color = Color.Black, fontSize = 16.sp)
            SpacerShow(height = 20.dp)
            // This debounced text answers "not steady green" and calls onNoGreenLightStayLong; the
            // button below gives the opposite answer.
            Text(
                text = "不是绿灯常亮",
                color = Color(0xFFFFD348),
                fontSize = 13.sp,
                modifier =
                    Modifier.debouncedClickable {
                        onNoGreenLightStayLong.invoke()
                    }
            )
            SpacerShow(height = 15.dp)
            // Confirms a steady green light through onGreenLightStayLong, which PageTwo maps to
            // the cannot-network page.
            BtnAndBottom("绿灯常亮") {
                onGreenLightStayLong.invoke()
            }
        }
    }
}
