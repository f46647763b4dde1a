package com.valrovex.deviceModule.ui

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Autorenew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.TipTextDialog
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.NetWorkUtil
import com.valrovex.basemodule.util.PasswordVerificationUtil
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.deviceModule.viewModel.BindTz6ViewModel
import com.valrovex.library_device.config.LbDeviceType

@Composable
private fun PageOne(
    controller: NavHostController,
    pagerState: PagerState,
    wifiName: MutableState<String>,
    wifiPassword: MutableState<String>,
    deviceId: MutableState<String>,
    model: BindTz6ViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Records whether the last attempt came from "下一步" (true) or from "选用附近WiFi" (false), so the
    // shared launcher below knows what to do when the user returns from the WiFi settings screen.
    var clickSave by remember {
        mutableStateOf(false)
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier
            .background(Color.White)
            .padding(16.dp)) {
            Text(text = "设备名称", fontWeight = FontWeight.Medium)
            Spacer(modifier = Modifier.weight(1f))
            Text(text = "体征监护仪")
        }
        Spacer(modifier = Modifier.height(0.5.dp))
        var showPreInput by remember {
            mutableStateOf(false)
        }
        // The "获取上次的输入的消息" link appears only when getPreInput returns a non-null value. Failures
        // inside catchLaunch leave it hidden.
        LaunchedEffect(key1 = Unit) {
            catchLaunch {
                showPreInput = model.getPreInput() != null
            }
        }
        Row(modifier = Modifier
            .background(Color.White)
            .padding(16.dp), verticalAlignment =Alignment.CenterVertically) {
            Text(text ="设备ID", fontWeight = FontWeight.Medium)
            // Picks up a value left under the "deviceId" key of this entry's savedStateHandle.
            // Runs once each time this composable enters composition.
            LaunchedEffect(key1 = Unit) {
                val result =
                    controller.currentBackStackEntry?.savedStateHandle?.get<String>("deviceId")
                if (result.isNullOrBlank().not()) {
                    // A scanned id is accepted only if it is exactly 12 characters and
                    // passwordHaveSpecialWord returns 0. Any other non-blank value gives a toast
                    // and leaves deviceId unchanged.
                    if (result !=
                        null && result.length == 12 && PasswordVerificationUtil.passwordHaveSpecialWord(
                            result
                        ) == 0
                    ) {
                        // The value is cleared as soon as it is accepted, so the same scan result
                        // is not applied again the next time this effect runs.
                        controller.currentBackStackEntry?.savedStateHandle?.set("deviceId", "")
                        deviceId.value = result
                    } else {
                        if (result.isNullOrBlank().not()) {
                            EventBusDealToast.postMes("请扫描正确的二维码信息")
                        }
                    }
                }
            }
            BasicTextField(
                value = deviceId.value,
                onValueChange = {
                    if (it.length<=12){
                        deviceId.value = it
                    }
                },
                singleLine = true,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 13.dp),
                textStyle = TextStyle(
                    color = textCommon,
                    fontSize = 15.sp,
                    textAlign = TextAlign.End
                ),
                decorationBox = { content ->
                    if (deviceId.value.isBlank()) {
                        Text(
                            text = "输入或扫设备背面二维码",
                            fontSize = 15.sp,
                            textAlign = TextAlign.End,
                            color = Color(0xFFB5B5B5)
                        )
                    }
                    content()

                }
            )
            Image(painter = painterResource(id = com.valrovex.devicemodule.R.mipmap.img_tz6_scan),
                contentDescription ="", modifier = Modifier.debouncedClickable {
                    DeviceManageJumpManager.gotoBindWatch(
                        controller, false, LbDeviceType.DEVICE_TYPE_NB_AC, "6"
                    )
                })
        }
        Spacer(modifier = Modifier.height(22.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            Text(text = "WiFi选择", color = Color(0xFF999999), fontSize = 14.sp)
            Spacer(modifier = Modifier.weight(1f))
            if (showPreInput){
                Row(modifier = Modifier.debouncedClickable {
                    coroutineScope.catchLaunch {
                        // Read again on each click rather than cached. If it returns null, both
                        // fields stay unchanged.
                        model.getPreInput()?.let {
                            wifiName.value = it.wifiName
                            wifiPassword.value = it.wifiPassword
                        }
                    }
                },
                    verticalAlignment = Alignment.CenterVertically){
                    Icon(imageVector = Icons.Outlined.Autorenew,
                        contentDescription = "",
                        modifier = Modifier.size(13.dp))
                    Text(text = "获取上次的输入的消息",
                        modifier = Modifier.padding(start = 3.5.dp), fontSize = 13.sp)
                }
            }
        }
        // The permission flags use rememberSaveable, so they survive configuration changes. The
        // dialog flags below use plain remember and reset instead.
        val havePermission = rememberSaveable {
            mutableStateOf(false)
        }
        // 需要定位数据权限
        val needPermission = rememberSaveable {
            mutableStateOf(false)
        }

        //需要打开WiFi
        val needOpenWifi = remember {
            mutableStateOf(false)
        }
        val needOpenGps = remember {
            mutableStateOf(false)
        }
        // Shared by every path that ends in the system WiFi settings screen. The result code is
        // not checked. clickSave decides the outcome: after "下一步" it moves to page 1, otherwise it
        // copies the currently connected SSID into wifiName.
        val launcher =
            rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()){

                if (clickSave){
                    coroutineScope.catchLaunch {
                        pagerState.animateScrollToPage(1)
                    }
                }else{
                    wifiName.value = NetWorkUtil.getConnectWifiName(context)
                }

            }
        // Returns from ACTION_PICK_WIFI_NETWORK. Any result other than RESULT_OK does nothing.
        // RESULT_OK re-runs beforeScan and goes on to the WiFi settings screen only if it returns
        // false.
        val launcherSetting =
            rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    if (beforeScan(
                            context, needOpenGps, needOpenWifi, havePermission, needPermission,
                        )
                    ) {
                        return@rememberLauncherForActivityResult

                    }
                    launcher.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
                }

            }
        // Same flow as launcherSetting, for the return from the location settings screen.
        val launcherOpenGpsSetting =
            rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {

                if (it.resultCode == Activity.RESULT_OK) {
                    if (
                        beforeScan(
                            context, needOpenGps, needOpenWifi, havePermission, needPermission,
                        )
                    ) {
                        return@rememberLauncherForActivityResult

                    }
                    launcher.launch(Intent(Settings.ACTION_WIFI_SETTINGS))

                }

            }

        // Dismissed before launching, so the dialog is gone when the user comes back from
        // settings. Cancelling only hides it.
        if (needOpenWifi.value) {//需要开启Wifi
            TipTextDialog(
                content = "WiFi未开启，请先开启WiFi",
                cancelText = "取消",
                sureText = "开启wifi",
                cancelClick = { needOpenWifi.value = false },
                sureClick = {
                    needOpenWifi.value = false
                    launcherSetting.launch(Intent(Settings.ACTION_PICK_WIFI_NETWORK))
                }
            )
        }

        if (needOpenGps.value) {//需要开启定位
            TipTextDialog(
                content = "Gps定位未开启，请先开启Gps定位",
                cancelText = "取消",
                sureText = "开启Gps",
                cancelClick = { needOpenGps.value = false },
                sureClick = {
                    needOpenGps.value = false
                    launcherOpenGpsSetting.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            )
        }
        Row(modifier = Modifier
            .padding(top = 10.dp)
            .background(Color.White)
            .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_must_choose), contentDescription = "必选")
            Text(text = "WiFi名称", fontWeight = FontWeight.Medium)
            BasicTextField(value = wifiName.value, onValueChange = {
                wifiName.value = it
            }, modifier = Modifier.weight(1f), singleLine = true,
                textStyle = TextStyle(
                    textAlign = TextAlign.Right
                ), decorationBox = {
                    Box(contentAlignment = Alignment.CenterEnd) {
                        if (wifiName.value.isNullOrBlank()) {
                            Text(text = "请输入",
                                fontSize = 15.sp,
                                textAlign = TextAlign.End,
                                color = Color(0xFFB5B5B5)
                            )
                        }
                        it()
                    }
                })
            // havePermission takes the grant result from the request and is later passed to
            // beforeScan.
            XkRequestPermission(
                needPermission,
                listOf(
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"
                ),
                "App需要请求您的定位权限，以便您正常完成设备绑定功能",
                "App缺少定位权限，无法进行设备绑定，请到系统设置中授予权限"
            ) {
                havePermission.value = it
            }
            Text(text = "选用附近WiFi",
                modifier = Modifier
                    .padding(start = 5.dp)
                    .debouncedClickable {
                        // Must be cleared before launching, or a leftover true from an earlier
                        // "下一步" would make the shared launcher jump to page 1 instead of filling
                        // in the SSID.
                        clickSave = false
                        if (beforeScan(
                                context, needOpenGps, needOpenWifi, havePermission, needPermission
                            )
                        ) {
                            return@debouncedClickable
                        }
                        launcher.launch(Intent(Settings.ACTION_WIFI_SETTINGS))
                    },
                color = Color(0xFFFF8F2D),
                fontWeight = FontWeight.Medium)
        }
        Spacer(modifier = Modifier.height(0.5.dp))
        Row(modifier = Modifier
            .background(Color.White)
            .padding(16.dp)) {
            Text(text = "WiFi密码", fontWeight = FontWeight.Medium)
            BasicTextField(value = wifiPassword.value,onValueChange ={
                wifiPassword.value = it
            } , modifier = Modifier.weight(1f),singleLine = true,
                textStyle = TextStyle(
                    textAlign = TextAlign.Right
                ),
                decorationBox = {
                    Box(contentAlignment = Alignment.CenterEnd) {
                        if (wifiPassword.value.isNullOrBlank()){
                            Text(text = "请输入wifi密码",
                                fontSize = 15.sp,
                                textAlign = TextAlign.End,
                                color = Color(0xFFB5B5B5)
                            )
                        }
                        it()
                    }
                })
        }
        Spacer(modifier = Modifier.weight(1f))
        // Checks run in this order, and only the first failure is shown: blank id, length other
        // than 12, blank WiFi name. Typed ids skip the special-character check that scanned ids
        // get.
        DebounceButton(onClick = {
            if (deviceId.value.isNotBlank()) {
                if (deviceId.value.length == 12){
                    if (wifiName.value.isNotBlank()){
                        // beforeScan runs here too, so page 1 is reached only when beforeScan
                        // returns false. The password may be left empty.
                        if ( beforeScan(
                                context, needOpenGps, needOpenWifi, havePermission, needPermission
                            ) ){
                            // A true result from beforeScan stops here, but the save intent is
                            // kept. Once the GPS or WiFi settings screen returns RESULT_OK and
                            // beforeScan passes, launcher runs with clickSave still true and
                            // scrolls to page 1.
                            clickSave = true
                            return@DebounceButton
                        }

                        coroutineScope.catchLaunch {
                            pagerState.animateScrollToPage(1)
                        }
                    }else{
                        EventBusDealToast.postMes("请输入wifi名称")
                    }

                }else{
                    EventBusDealToast.postMes("请校验设备Id是否正确")
                }

            }else{
                EventBusDealToast.postMes("请输入设备Id")
            }

        }, modifier = Modifier
            .fillMaxWidth()
            .padding(15.dp)) {
            Text(text = "下一步")
        }
    }
}
