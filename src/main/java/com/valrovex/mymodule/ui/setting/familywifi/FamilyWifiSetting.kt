/*
 * Builds a Compose screen for picking a home Wi-Fi network and submitting it through
 * FamilyWifiViewModel, which holds every flag and list the screen reads. The screen shows the
 * saved network from oldFamilyWifi, a list from scanWifiList, and a confirm button that calls
 * postFamilyWifi once a named choice exists. Before anything calls initScanReceiver, the same
 * three-way check runs in four places: location services first, then the view model's
 * isWifiEnable, and each failure raises a dialog flag instead. Dialog buttons open system settings
 * through two result launchers, and their callbacks rerun the check on return. When postSuccess
 * turns true, the screen calls onBack.
 */
package com.valrovex.mymodule.ui.setting.familywifi

import android.Manifest
import android.content.Intent
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.Gson
import com.valrovex.basemodule.baseui.LoadingDialog
import com.valrovex.basemodule.baseui.TipDialog
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.theme.purple80
import com.valrovex.basemodule.theme.allNine
import com.valrovex.basemodule.theme.btnYellow
import com.valrovex.basemodule.theme.color_Text_Yellow
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.bean.EventBusDealToast
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.deviceModule.util.PositionUtil
import com.valrovex.mymodule.R
import com.valrovex.mymodule.viewModel.FamilyWifiViewModel

@Composable
fun FamilyWifiSetting(
    onBack: () -> Unit = {},
    viewModel: FamilyWifiViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // The remembered object is read through a property delegate, so the LaunchedEffect below that
    // is keyed on postSuccess restarts whenever its value changes.
    val postSuccess by remember { viewModel.postSuccess }
    // On return from the Wi-Fi settings screen the check reruns, whatever the result code. A user
    // who still has location off sees the location tip next, not a Wi-Fi one.
    val startActivityForWifi =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) {
            // Location is tested before Wi-Fi, so with both off only showLocationTip is set. For
            // example, after the user enables location in settings and returns, this chain runs
            // again and only then raises showWifiServiceOpen.
            if (!PositionUtil.isLocationEnabled(context)) {
                viewModel.showLocationTip = true
            } else if (!viewModel.isWifiEnable()) {
                viewModel.showWifiServiceOpen = true
            } else {
                viewModel.initScanReceiver()
                // Logs the ActivityResult serialized by Gson, only on the path where both services
                // are on.
                Log.e("startActivityForWifi", Gson().toJson(it))
            }
        }
    // A separate launcher for the location settings screen, reached from the location tip. Its
    // callback is the same chain as the Wi-Fi one and differs only in the log tag.
    val startActivityForLocation = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) {
        if (!PositionUtil.isLocationEnabled(context)) {
            viewModel.showLocationTip = true
        } else if (!viewModel.isWifiEnable()) {
            viewModel.showWifiServiceOpen = true
        } else {
            viewModel.initScanReceiver()
            Log.e("startActivityForLocation", Gson().toJson(it))
        }
    }
    // Local helper for the nearby Wi-Fi link. It sets no permission flag, so location permission
    // is requested only through the gotoAuthed block further down.
    fun checkLocationAndWifiOpen() {
        if (!PositionUtil.isLocationEnabled(context)) {
            viewModel.showLocationTip = true
        } else if (!viewModel.isWifiEnable()) {
            viewModel.showWifiServiceOpen = true
        } else {
            viewModel.initScanReceiver()
        }
    }
    // On first composition with postSuccess false, nothing happens; if it is already true, the
    // screen leaves at once.
    LaunchedEffect(postSuccess) {
        if (postSuccess) {
            onBack()
        }
    }
    // Keyed on the view model instance, so refresh runs once when the screen enters composition,
    // not on each recomposition.
    LaunchedEffect(viewModel) {
        viewModel.refresh()
    }
    ScaffoldWithTopBar(
        title = "家庭WiFi设置",
        startCallBack = onBack,
        
    ) {
        LocalView.current.run {
            Column() {
                // The saved network is read with getOrElse returning null. When oldFamilyWifi is
                // null or falls back, bean is null and the whole already-set section is skipped.
                val bean = viewModel.oldFamilyWifi?.getOrElse { null }
                val choose = viewModel.chooseWifi
                if (bean != null) {
                    Column() {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.height(45.dp)
                        ) {
                            SpacerShow(width = 20.dp)
                            Text(
                                text = "已设为家庭WiFi",
                                color = allNine,
                                fontSize = 14.sp
                            )
                        }
                        // A null name or MAC is shown as an empty string. An empty chosen MAC is
                        // turned into null before the comparison, so a chosen "" against a saved
                        // null ticks the row, while a chosen "" against a saved "" does not. With
                        // no choice at all, the row is never ticked.
                        itemWiFi(
                            bean.wifiName ?: "",
                            bean.wifiMac ?: "",
                            choose?.let {
                                (if (it.wifiMac.isNullOrEmpty()) null else it.wifiMac) == bean.wifiMac
                            } ?: false
                        ) { name, mac ->
                            // Makes the saved network the current choice again.
                            viewModel.choose(name, mac)
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(15.dp))
                    Image(
                        painterResource(com.valrovex.basemodule.R.mipmap.img_must_choose),
                        contentDescription = "必选"
                    )
                    Text(
                        "WiFi名称",
                        modifier = Modifier.padding(
                            start = 3.dp
                        ),
                        fontSize = 15.sp,
                        color = Color.Black
                    )
                    // Takes the free width so the nearby Wi-Fi link sits at the row's right end.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        "选用附近WiFi",
                        color = Color(0xFFFF8F2D),
                        fontSize = 15.sp,
                        modifier = Modifier.debouncedClickable {
                            checkLocationAndWifiOpen()
                        }
                    )
                    Spacer(modifier = Modifier.width(11.dp))
                }
                // Weight inside the Column gives the list all remaining height, keeping the
                // confirm button at the bottom however many networks are listed.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                ) {
                    itemsIndexed(viewModel.scanWifiList) { index, wifi ->
                        // The tick follows the chosen network's MAC.
                        itemWiFi(
                            wifi.SSID,
                            wifi.BSSID,
                            choose?.wifiMac == wifi.BSSID
                        ) { s, mac ->
                            viewModel.choose(s, mac)
                        }
                    }
                }
                // With chooseWifi null the run block is skipped, so the tap does nothing and no
                // toast appears. The toast appears only when a choice exists with a null or empty
                // name.
                DebounceButton(
                    onClick = {
                        viewModel.chooseWifi?.run {
                            if (wifiName.isNullOrEmpty()) {
                                EventBusDealToast.postMes("请您选择使用的WiFi")
                            } else {
                                viewModel.postFamilyWifi()
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, end = 15.dp, bottom = 20.dp)
                        .height(48.dp)
                ) {
                    Text(text = "确定", fontSize = 16.sp)
                }
            }
        }
    }

    // The permission request stays in composition only while gotoAuthed is true. permissionState
    // starts true and is remembered across recompositions of this branch.
    if (viewModel.gotoAuthed) {
        val permissionState = remember { mutableStateOf(true) }
        XkRequestPermission(
            permissionState,
            permissionList = listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            questPermissionFirst = "App需要请求位置信息权限，以便实现获取周边wifi信息",
            questPermissionEnd = "缺少位置信息权限，去系统设置相关权限"
        ){grant ->
            if(grant){
                // Only a grant runs the check; a denial changes no flag here.
                if (!PositionUtil.isLocationEnabled(context)) {
                    viewModel.showLocationTip = true
                } else if (!viewModel.isWifiEnable()) {
                    viewModel.showWifiServiceOpen = true
                } else {
                    viewModel.initScanReceiver()
                }
            }
        }
    }
    // The posting and scanning dialogs use independent flags, so both can show at once.
    if (viewModel.isPosting) {
        LoadingDialog()
    }
    if (viewModel.isWifiScan) {
        LoadingDialog(text = "wifi扫描中，请稍后")
    }
    // Both buttons clear showLocationTip first. The positive one then opens location settings, and
    // the result of that screen reruns the check.
    if (viewModel.showLocationTip) {
        TipDialog(
            title = "提示",
            negativeButtonText = "取消",
            positiveText = "去开启",
            negativeAction = {
                viewModel.showLocationTip = false
            },
            positiveAction = {
                viewModel.showLocationTip = false
                startActivityForLocation.launch(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            },
            TipContent = {
                Text(
                    text = "为了确保WiFi信息获取成功，请到系统设置，打开手机GPS位置，完成后才能进行后续操作哦~",
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
                SpacerShow(height = 15.dp)
            })
    }
    // WifiSettingDialog gets its default empty callbacks here, so only TipDialog's own negative
    // and positive actions change state.
    if (viewModel.showWifiTip) {
        TipDialog(
            title = "",
            negativeButtonText = "取消",
            positiveText = "去设置",
            negativeAction = {
                viewModel.showWifiTip = false
            },
            positiveAction = {
                viewModel.showWifiTip = false
                startActivityForWifi.launch(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
            },
            TipContent = {
                WifiSettingDialog()
            })
    }
    // Uses the same Wi-Fi launcher as the tip above, so returning from Wi-Fi settings reruns the
    // full check, location included.
    if (viewModel.showWifiServiceOpen) {
        TipDialog(
            title = "提示",
            negativeButtonText = "取消",
            positiveText = "去开启",
            negativeAction = {
                viewModel.showWifiServiceOpen = false
            },
            positiveAction = {
                viewModel.showWifiServiceOpen = false
                startActivityForWifi.launch(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))
            },
            TipContent = {
                Text(
                    text = "为了确保WiFi信息获取成功，请到系统设置，打开WiFi服务，完成后才能进行后续操作哦~",
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
                SpacerShow(height = 15.dp)
            })
    }
}

/**
 * One tappable 45dp row, used for both the saved network and the scan results. The whole row
 * passes its name and MAC to onChoose through a debounced click.
 */
@Composable
private fun itemWiFi(
    wifiName: String,
    wifiMac: String,
    isChoose: Boolean,
    onChoose: (wifiName: String, wifiMac: String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .background(Color.White)
            .debouncedClickable {
                onChoose(wifiName, wifiMac)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        SpacerShow(width = 20.dp)
        Icon(
            painterResource(R.mipmap.img_wif_familly),
            contentDescription = "信号",
            modifier = Modifier.size(18.dp),
            tint = color_Text_Yellow
        )
        SpacerShow(width = 6.dp)
        // Weight lets the name absorb spare width, which pushes the tick to the end. The spacers
        // on each side of the tick stay even when it is hidden.
        Text(
            text = wifiName,
            modifier = Modifier.weight(1f),
            color = Color.Black,
            fontSize = 14.sp
        )
        SpacerShow(width = 10.dp)
        if (isChoose) {
            Icon(painter = painterResource(com.valrovex.basemodule.R.mipmap.img_choose), contentDescription = "勾选",
                tint = btnYellow)
        }
        SpacerShow(width = 10.dp)
    }
}

/**
 * Static content with a message and two equal-width buttons, go to settings and cancel, which call
 * onGotoSet and onCancel. Both callbacks default to doing nothing.
 */
@Composable
private fun WifiSettingDialog(onGotoSet: () -> Unit = {}, onCancel: () -> Unit = {}) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(33.dp))
        Text(
            text = "请到手机“系统设置-WiFi/无线局域 网”中连接WiFi，连接成功后将自动 获取WiFi名称",
            modifier = Modifier.padding(horizontal = 20.dp),
            color = Color.Black,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.padding(start = 17.dp, end = 17.dp, bottom = 22.dp),
            verticalAlignment = Alignment.Top
        ) {
            Button(
                onClick = onGotoSet,
                colors = ButtonDefaults.buttonColors(containerColor = btnYellow),
                modifier = Modifier
                    .weight(1f)
                    .height(42.dp)
            ) {
                Text(text = "去设置", fontSize = 15.sp)
            }
            Spacer(modifier = Modifier.width(12.dp))
            Button(
                onClick = onCancel,
                colors = ButtonDefaults.buttonColors(containerColor = Color.White),
                border = BorderStroke(1.dp, color = purple80),
                modifier = Modifier
                    .weight(1f)
                    .height(42.dp)
            ) {
                Text(text = "取消", fontSize = 15.sp, color = purple80)
            }
        }
    }
}

/**
 * Calls the screen with its default hiltViewModel argument, so rendering it needs a Hilt-provided
 * FamilyWifiViewModel.
 */
@Preview
@Composable
private fun FamilyWifiSettingPreview() {
    FamilyWifiSetting()
}
