package com.valrovex.deviceModule.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.LoadingDialog
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.TipDialog
import com.valrovex.basemodule.baseui.TipTextDialog
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.util.NetWorkUtil
import com.valrovex.deviceModule.viewModel.BindTpLinkCameraViewModel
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
    val context = LocalContext.current

    // The pager has a fixed two pages: 0 is the WiFi step and 1 is the position step.
    val pagerState =
        rememberPagerState(
            initialPage = 0,
            pageCount = { 2 }
        )

    // Keyed on the success flag, so this runs again each time it flips. It is reset to false after
    // navigating so a later recomposition does not navigate twice.
    LaunchedEffect(viewModel.addSuccess.value) {
        if (viewModel.addSuccess.value) {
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
                deviceConfigInfo = "",
                wifiName = viewModel.wifiName.value ?: "",
                wifiPwd = viewModel.wifiPassword.value ?: "",
                deviceId = viewModel.deviceIdInPrivate ?: ""
            )
            // Clearing the flag lets a later successful add trigger navigation again.
            viewModel.addSuccess.value = false
        }
    }
    LaunchedEffect(Unit) {
        viewModel.initTpLinkCameraConfig()
    }
    //扫描二维码后页面跳转
    LaunchedEffect(Unit) {
        // The scan screen hands its result back through this entry's saved state under "deviceId".
        // The value is null when the page was not reached from a scan.
        val scanResult =
            navHostController.currentBackStackEntry?.savedStateHandle?.get<String>("deviceId")
        if (scanResult != null) {
            if (viewModel.isRightTpLinkDeviceOrNot(scanResult)) {
                // Overwriting the consumed value with "" means a later run of this effect does not
                // act on the same non-null scan result again.
                navHostController.currentBackStackEntry?.savedStateHandle?.set("deviceId", "")
                // Only a value that passes the TP-Link check moves the user to step two. Any other
                // value leaves them on step one.
                pagerState.animateScrollToPage(1)
            }
        }
    }
    // Permission state uses rememberSaveable and survives configuration changes. The WiFi and GPS
    // prompts use plain remember and are dismissed on recreation.
    val needPermission = rememberSaveable { mutableStateOf(false) }

    val havePermission = rememberSaveable { mutableStateOf(false) }
    var haveAgree by rememberSaveable { mutableStateOf(false) }

    var needOpenWifi = remember { mutableStateOf(false) }
    var needOpenGps = remember { mutableStateOf(false) }


    //打开wifi
    val resultWifiLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {

    }
    if (needOpenWifi.value) {
        TipTextDialog(msg = "WiFi未开启，请先开启WiFi", cancelText = "取消", cancel = {
            needOpenWifi.value = false
        }, ensureText = "开启WiFi", ensure = {
            needOpenWifi.value = false
            resultWifiLauncher.launch(Intent(Settings.ACTION_PICK_WIFI_NETWORK))
        })
    }


    val resultWifiLauncherForName = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        val result = NetWorkUtil.getConnectWifiName(context)
        viewModel.wifiName.value = result
    }

    // Setting needPermission to true starts the request. The granted result is written into
    // havePermission, which the pre-scan checks read.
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
        // The checks are re-run only when the settings screen returns RESULT_OK. A cancelled
        // return leaves the current state as it is.
        if (it.resultCode == Activity.RESULT_OK) {
            beforeScanFail(
                context,
                needOpenGps,
                needOpenWifi,
                havePermission,
                needPermission
            )
        }
    }
    if (needOpenGps.value) {
        TipTextDialog(msg = "Gps定位未开启，请先开启Gps定位", cancelText = "取消", cancel = {
            needOpenGps.value = false
        }, ensureText = "开启Gps", ensure = {
            needOpenGps.value = false
            resultGpsLauncher?.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        })
    }
    // Saved across configuration changes so the 5GHz notice survives rotation until the user
    // acknowledges it.
    var show5GHzWifi by rememberSaveable { mutableStateOf(false) }
    if (show5GHzWifi) {
        TipDialog(
            "提示",
            ensureText = "我知道了",
            ensure = {
                show5GHzWifi = false
            }
        ) {
            Text("暂不支持5GHZ频率的WiFi,\n请重新选择2.4GHZ频段的WiFi")
        }
    }
    val cancel: () -> Unit = {
        navHostController.popBackStack()
    }

    ScaffoldWithTopBar(
        title = "设备绑定",
        cancelAction = cancel,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ConstraintLayout(modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 15.dp)) {
                // The step header reads the same pager state, so it follows the current page.
                this.BindTpLinkCameraDeviceConstraints(pagerState = pagerState)
            }

            val coroutineScope = rememberCoroutineScope()

            //加载数据
            var loading by remember {
                mutableStateOf(false)
            }

            if (loading) {
                LoadingDialog("正在验证WiFi是否可用，请稍后")
            }

            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
            ) { pageIndex ->
                when (pageIndex) {
                    0 -> {
                        // When the user returns from the WiFi picker, the name is refreshed from
                        // the currently connected network, whatever the user chose there.
                        val pickWifiLauncher = rememberLauncherForActivityResult(
                            contract = ActivityResultContracts.StartActivityForResult()
                        ) {
                            viewModel.wifiName.value = NetWorkUtil.getConnectWifiName(context)
                        }
                        BindCameraStepOne(
                            connectWifi = {
                                pickWifiLauncher.launch(Intent(Settings.ACTION_PICK_WIFI_NETWORK))
                            },
                            changeWifi = {
                                pickWifiLauncher.launch(Intent(Settings.ACTION_PICK_WIFI_NETWORK))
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
                            // The band is checked before any credential checks, so a 5GHz network
                            // never reaches validation.
                            if (homeWifiInfo?.is5GHz() == true){
                                show5GHzWifi = true
                            }else{
                                // Validation needs both a name and a password. Each missing case
                                // is handled separately below.
                                if (!viewModel.wifiPassword.value.isNullOrEmpty() && !viewModel.wifiName.value.isNullOrEmpty()) {
                                    // If the location, GPS or WiFi checks fail, no validation
                                    // starts. Those checks report back through the passed states,
                                    // which show the matching dialog or permission request.
                                    if (!beforeScanFail(
                                            context,
                                            needOpenGps,
                                            needOpenWifi,
                                            havePermission,
                                            needPermission
                                        )
                                    ) return@BindCameraStepOne
                                    coroutineScope.launch {
                                        // Both the success and error callbacks clear the loading
                                        // flag, so the dialog never stays up after validation
                                        // finishes.
                                        loading = true
                                        viewModel.validateWiFiAvailable(
                                            wifiName = viewModel.wifiName.value ?: "",
                                            wifiPwd = viewModel.wifiPassword.value ?: "",
                                            success = {
                                                loading = false
                                            },
                                            error = {
                                                loading = false
                                            }
                                        )
                                    }
                                } else if (viewModel.wifiName.value.isNullOrEmpty()) {
                                    // With no network name, the picker is opened. Its result
                                    // callback fills the name in.
                                    pickWifiLauncher.launch(Intent(Settings.ACTION_PICK_WIFI_NETWORK))
                                } else if (viewModel.wifiPassword.value.isNullOrEmpty()) {
                                    //网络含有密码，当前页面没有填写
                                    pickWifiLauncher.launch(Intent(Settings.ACTION_PICK_WIFI_NETWORK))
                                    // This runs right after the picker is launched, not in its
                                    // result callback. It reads whichever network is connected at
                                    // that moment and refills the password stored for that name.
                                    val result = NetWorkUtil.getConnectWifiName(context)
                                    viewModel.wifiName.value = result
                                    viewModel.wifiPassword.value = viewModel.recordWifiPwd.getWifiPwdFromMap(result)
                                }
                            }
                        }
                    }

                    1 -> {
                        // The chosen position is stored on the view model. It is later passed on
                        // at navigation, with "1" used when it is still null.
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
