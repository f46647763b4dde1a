/*
 * A Compose screen reads the device parameters from the navigation arguments, gets Bluetooth
 * permissions (location plus Bluetooth before Android 12), and asks the view model to start IC
 * card enrollment once BlueUtil.beforeScanFail returns false. XkRequestPermission writes its
 * result into haveBluePermission. An effect keyed on that state runs the Bluetooth check once per
 * saved screen instance, and the openBlue launcher runs the check again after the user returns
 * from a system screen. The view model's closeFragment flag pops the back stack. Its
 * requestStatus, success flag and name states drive the content composable, which edits the card
 * name in place.
 */
package com.valrovex.mymodule.ui.guard

import android.Manifest
import android.app.Activity.RESULT_OK
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.InputTextField
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.scaffold.TopBar
import com.valrovex.basemodule.theme.bgPageGray
import com.valrovex.basemodule.theme.color_b5
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.ImageShow
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.R
import com.valrovex.mymodule.utils.BlueUtil
import com.valrovex.mymodule.viewModel.setting.LockPasswordAddICCardViewModel

@Composable
fun LockIcCardPasswordAddFragment(
    navHostController: NavHostController,
    viewModel: LockPasswordAddICCardViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Keyed on Unit, so initParam runs once each time this composable enters composition, not on
    // every recomposition; missing string arguments become empty strings.
    LaunchedEffect(Unit) {
        val deviceId = navHostController.currentBackStackEntry?.arguments?.getString("deviceId", "") ?: ""
        val mac = navHostController.currentBackStackEntry?.arguments?.getString("mac", "") ?: ""
        val lockData = navHostController.currentBackStackEntry?.arguments?.getString("lockData", "") ?: ""
        // Bundle.getInt already returns 0 for an absent key, so the elvis only matters when there
        // is no back stack entry or no arguments bundle.
        val oldSize = navHostController.currentBackStackEntry?.arguments?.getInt("oldSize")?:0
        viewModel.initParam(deviceId,mac,lockData,oldSize)
    }
    // Restarts whenever closeFragment changes; only a change to true pops the screen, and a flag
    // that stays true does not pop a second time.
    LaunchedEffect(viewModel.closeFragment.value){
        if(viewModel.closeFragment.value)navHostController.popBackStack()
    }
    // Both states go to the permission request and to every BlueUtil.beforeScanFail call, so the
    // request composable and the helper read and write the same objects.
    val haveBluePermission = remember {
        mutableStateOf(false)
    }
    val needBluePermission = remember {
        mutableStateOf(true)
    }
    // From API 31 (S) Bluetooth scanning and connecting need the nearby-device runtime
    // permissions; older versions ask for location and the legacy BLUETOOTH permission instead.
    val blueList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) listOf(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT
    ) else listOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.BLUETOOTH
    )
    // The rationale and denial texts follow the same API split as the permission list, so the
    // message matches what is actually requested.
    val rationaleText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        "您需要去设置当中同意连接附近的设备权限"
    } else {
        "App需要请求您的定位和蓝牙权限，以便您正常使用设备升级，设备绑定等功能"
    }
    val deniedText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        "App缺少连接附近设备的权限，无法进行设备绑定，请到系统设置中授予权限"
    } else {
        "App缺少蓝牙、定位权限，无法进行设备绑定，请到系统设置中授予权限"
    }
    // The havePermission callback stores the grant result in haveBluePermission, which restarts
    // the effect keyed on that value further down.
    XkRequestPermission(
        needBluePermission,
        blueList,
        questPermissionFirst = rationaleText,
        questPermissionEnd = deniedText,
        havePermission = {
            haveBluePermission.value = it
        },
    )
    // Handles the return from the screen started through openBlue; anything other than RESULT_OK
    // is ignored and enrollment does not start.
    val openBlue = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            if (it.resultCode == RESULT_OK) {
                // Null goes in place of a launcher here, and start runs only when the check
                // returns false.
                if (!BlueUtil.beforeScanFail(
                    context,
                    null,
                    null,
                    haveBluePermission,
                    needBluePermission,
                )) {
                    // The current name input is passed at the moment of the call, so the name used
                    // is whatever the field holds right then.
                    viewModel.start(viewModel.pswNameInput.value)
                }
            }
        }
    )
    val openLocal = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {
            if (it.resultCode == RESULT_OK) {
                BlueUtil.beforeScanFail(
                    context,
                    openBlue,
                    null,
                    haveBluePermission,
                    needBluePermission,
                )
            }
        }
    )
    // rememberSaveable keeps this flag across configuration changes and state restoration. The
    // block below then starts the scan at most once per saved instance, even if the permission
    // value flips later.
    var isFirst by rememberSaveable {
        mutableStateOf(true)
    }
    // The key is the permission value, so the effect restarts when the permission changes.
    // The check below reads its value when the effect starts.
    LaunchedEffect(haveBluePermission.value){
        if(haveBluePermission.value && isFirst){
            isFirst = false
            // openBlue is handed to the helper here, so when this check does not let the scan
            // start directly, the launcher's result handler can still call start later.
            val ableToScan = BlueUtil.beforeScanFail(
                context,
                openBlue,
                null,
                haveBluePermission,
                needBluePermission,
            )
            // A false result means the check passed, and enrollment starts right away.
            if(!ableToScan){
                viewModel.start(viewModel.pswNameInput.value)
            }
        }
    }
    ScaffoldWithTopBar(
        title = "添加门禁IC卡",
        startCallBack = { navHostController.popBackStack() },
        topBar = {
            TopBar(
                title = "添加门禁IC卡",
                startCallBack = { navHostController.popBackStack() },
                startContent = {

                },
            )
        },
    ) {
        // NetRequestView picks what to show from requestStatus. The content gets the view model's
        // MutableState objects themselves, so edits made in the content write straight back into
        // the view model.
        NetRequestView(navHostController,viewModel.requestStatus.value,retryAction = {

        }, content = {
            LockIcCardPasswordAddContent(viewModel.isIcAddSuccess,viewModel.pswNameInput,viewModel.pswEditing)
        })
    }
}

@Composable
fun LockIcCardPasswordAddContent(isAddICSuccess: MutableState<Boolean>,pswNameInput: MutableState<String>,pswNameEditing: MutableState<Boolean>) {
    Box(
        Modifier
            .fillMaxSize()
            .background(bgPageGray),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFFFF4DE))
                    .padding(horizontal = 15.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "请将手机尽量靠近智能门锁，并确保门锁数字处于点亮状态",
                    color = Color(0xFFF57D3F),
                    fontSize = 13.sp,
                    fontFamily = FontFamily.Monospace,
                )
            }
            SpacerShow(height = 40.dp)
            Box(modifier = Modifier.height(50.dp),contentAlignment = Alignment.Center){
                // pswNameEditing switches between the editable field and the read-only label with
                // an edit icon; both read the same pswNameInput.
                if (pswNameEditing.value) {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically,modifier = Modifier.padding(horizontal = 32.dp)){
                        // Every keystroke writes into pswNameInput right away, so the value is up
                        // to date even before editing is confirmed.
                        InputTextField(text = pswNameInput.value, hint = "请输入密码名称", onValueChange = {
                            pswNameInput.value = it
                        }, modifier = Modifier
                            .height(40.dp)
                            .weight(1f)
                            .clip(RoundedCornerShape(10.dp))
                            .background(Color(0xFFE8E8E8))
                            .padding(horizontal = 10.dp))
                        SpacerShow(width = 13.dp)
                        // Clearing empties the name but stays in edit mode, so the user can type a
                        // new one.
                        ImageShow(resId = R.mipmap.icon_cancel_red, width = 16.dp, height = 16.dp, modifier = Modifier.debouncedClickable(onClick = {
                            pswNameInput.value = ""
                        }))
                        SpacerShow(width = 17.dp)
                        // Confirming only leaves edit mode; the name is already stored, and an
                        // empty name is accepted as is.
                        ImageShow(resId = R.mipmap.icon_sure_blue, width = 16.dp, height = 23.dp, modifier = Modifier.debouncedClickable(onClick = {
                            pswNameEditing.value = false
                        }))
                    }
                } else {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = pswNameInput.value ?: "",
                            color = textCommon,
                            fontSize = 16.sp
                        )
                        SpacerShow(width = 8.dp)
                        // The debounced click re-enters edit mode with the current name still in
                        // the field.
                        ImageShow(resId = R.mipmap.icon_edit, width = 15.dp, modifier = Modifier.debouncedClickable(onClick = {
                            pswNameEditing.value = true
                        }))
                    }
                }
            }
            SpacerShow(height = 13.dp)
            Text(text = "请录入门禁IC卡",
                color = textCommon,
                fontSize = 20.sp,
                fontFamily = FontFamily.Monospace,
            )
            SpacerShow(height = 20.dp)
            ImageShow(resId = R.mipmap.icon_ic_card, height = 80.dp)
            SpacerShow(height = 34.dp)
            // Until isAddICSuccess becomes true the placement hint shows; after that the success
            // icon and text replace it.
            if (!isAddICSuccess.value) {
                Text(
                    text = "将IC卡放在智能门锁上录入",
                    color = color_b5,
                    fontSize = 14.sp,
                    fontFamily = FontFamily.Monospace,
                )
            } else {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    ImageShow(resId = R.mipmap.icon_add_success, height = 13.dp)
                    SpacerShow(height = 7.dp)
                    Text(
                        text = "IC卡已录入",
                        color = Color(0xFF00C462),
                        fontSize = 14.sp,
                        fontFamily = FontFamily.Monospace,
                    )
                }
            }

        }

    }
}

@Preview
@Composable
private fun LockIcCardPasswordAddContentPre() {
}
