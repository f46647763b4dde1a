/*
 * Shows a device's password-lock settings screen. It reads the device's navigation arguments once
 * into the view model, then renders its number, fingerprint and IC password lists as add and
 * delete rows. Before any add or delete runs, BlueUtil.beforeScanFail is called with the
 * permission state and two result launchers; the action runs only when that call returns false. A
 * one-time check also runs the first time the Bluetooth permissions are reported as granted.
 */
package com.valrovex.mymodule.ui.guard

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.bean.response.LockPasswordBean
import com.valrovex.mymodule.utils.BlueUtil
import com.valrovex.mymodule.viewModel.setting.PasswordLockSettingFragmentViewModel

@Composable
fun PasswordLockSettingFragment(
    navController: NavHostController,
    onAddPsd: (addTypeStr: String, deviceMac: String, deviceId: String, deviceLockData: String, currentListSize: Int) -> Unit,
    model: PasswordLockSettingFragmentViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // remember keeps the same state object across recompositions; reading requestStatus.value
    // below still triggers recomposition when the status changes.
    val requestStatus = remember { model.requestStatus }
    // Keyed on Unit, so the arguments are read and initParam is called once each time this screen
    // enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        val deviceId =
            navController.currentBackStackEntry?.arguments?.getString("deviceId", "") ?: ""
        val careObjectId =
            navController.currentBackStackEntry?.arguments?.getString("careObjectId", "") ?: ""
        // Bundle.getInt returns 0 for a missing key, so a missing deviceType becomes "0"; the
        // result is "" only when there is no back-stack entry or it has no arguments.
        val deviceType =
            navController.currentBackStackEntry?.arguments?.getInt("deviceType")?.toString() ?: ""
        val deviceIterationNumber =
            navController.currentBackStackEntry?.arguments?.getString(
                "deviceIterationNumber",
                ""
            ) ?: ""
        val mac = navController.currentBackStackEntry?.arguments?.getString("mac", "") ?: ""
        val lockData =
            navController.currentBackStackEntry?.arguments?.getString("lockData", "") ?: ""
        val positionDesc =
            navController.currentBackStackEntry?.arguments?.getString("positionDesc", "") ?: ""

        model.initParam(
            deviceId,
            careObjectId,
            deviceType,
            deviceIterationNumber,
            mac,
            lockData,
            positionDesc
        )
    }

    //权限判断
    val havePermission = remember { mutableStateOf(false) }
    // Both flags are MutableState objects handed to XkRequestPermission and beforeScanFail, so
    // those calls can read and change them; havePermission is updated only through the callback
    // below.
    val needPermission = remember { mutableStateOf(true) }
    // On API 31 and above, the nearby-device permissions BLUETOOTH_SCAN and BLUETOOTH_CONNECT are
    // requested; older releases need location plus BLUETOOTH instead. Both messages are chosen by
    // the same version test.
    XkRequestPermission(
        needPermission,
        if (Build.VERSION.SDK_INT >= 31) listOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
        )
        else listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH,
        ),
        if (Build.VERSION.SDK_INT >= 31) "您需要去设置当中同意连接附近的设备权限" else "App需要请求您的定位和蓝牙权限，以便您正常使用设备升级，设备绑定等功能",
        if (Build.VERSION.SDK_INT >= 31) "App缺少连接附近设备的权限，无法进行设备绑定，请到系统设置中授予权限" else "App缺少蓝牙、定位权限，无法进行设备绑定，请到系统设置中授予权限",
        havePermission = { havePermission.value = it },
    )
    // Reruns the check only on RESULT_OK, and passes no launchers, so a second failure here cannot
    // open another screen.
    val startActivityForResult =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                BlueUtil.beforeScanFail(
                    context,
                    null,
                    null,
                    havePermission,
                    needPermission
                )
            }
        }
    // When this screen returns (it gives no RESULT_OK), the check runs again and gets
    // startActivityForResult, so it can still launch the next screen.
    val startActivityForLocation =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs whatever result code comes back.
            BlueUtil.beforeScanFail(
                context,
                startActivityForResult,
                null,
                havePermission,
                needPermission
            )
        }
    // rememberSaveable keeps the flag across configuration changes, so rotating the screen does
    // not repeat the first check.
    var isFirst by rememberSaveable {
        mutableStateOf(true)
    }
    // Check Bluetooth once, the first time the permissions are granted
    LaunchedEffect(havePermission.value) {
        if (havePermission.value) {
            if (isFirst) {
                isFirst = false
                // Only the result launcher is passed here, so this first check cannot open the
                // location screen.
                if (BlueUtil.beforeScanFail(
                        context,
                        startActivityForResult,
                        null,
                        havePermission,
                        needPermission
                    )
                ) {
                    return@LaunchedEffect
                }
            }
        }
    }

    // The three lists are passed as MutableState so the content reads their values itself and
    // recomposes when the view model replaces a Result.
    PasswordLockContent(
        navController,
        requestStatus.value,
        model.numPswList,
        model.fingerPswList,
        model.icPswList,
        model.deviceDesc,
        {
            // A true result skips the deletion.
            if (!BlueUtil.beforeScanFail(
                    context,
                    startActivityForResult,
                    startActivityForLocation,
                    havePermission,
                    needPermission
                )
            ) {
                //进行密码删除
                model.deleteLockPsd(it)
            }
        },
        {
            if (!BlueUtil.beforeScanFail(
                    context,
                    startActivityForResult,
                    startActivityForLocation,
                    havePermission,
                    needPermission
                )
            ) {
                // The size passed is that of the list matching the type: "1" number, "2"
                // fingerprint, "3" IC. A null or failed Result counts as 0, for example a failed
                // fingerprint load sends 0 with type "2"; any other type also sends 0. Missing
                // mac, id or lock data are sent as "".
                onAddPsd(
                    it,
                    model.curMac ?: "",
                    model.curDeviceId ?: "",
                    model.curLockData ?: "",
                    when (it) {
                        "1" -> model.numPswList.value?.getOrNull()?.size ?: 0
                        "2" -> model.fingerPswList.value?.getOrNull()?.size ?: 0
                        "3" -> model.icPswList.value?.getOrNull()?.size ?: 0
                        else -> 0
                    }
                )
            }
        },
        {
            // Used as the retry action of the request view, so retrying reloads every password
            // list.
            model.getAllLockPassword()
        }
    )
}

/**
 * Lays out the device description, then for each of the three password kinds an add row followed
 * by its password rows, inside a top-bar scaffold whose back button pops the navigation stack. The
 * network status and queryAction go to NetRequestView, which wraps the column. Add rows report
 * their type as "1", "2" or "3", in the same order as the lists.
 */
@Composable
private fun PasswordLockContent(
    navController: NavHostController,
    nwse: NetWorkStatusEnum,
    numPswList: MutableState<Result<List<LockPasswordBean>>?>,
    fingerPswList: MutableState<Result<List<LockPasswordBean>>?>,
    icPswList: MutableState<Result<List<LockPasswordBean>>?>,
    deviceDesc: MutableState<String>,
    onDeletePsd: (LockPasswordBean) -> Unit,
    onAddPsw: (addTypeStr: String) -> Unit,
    queryAction: () -> Unit,
) {
    ScaffoldWithTopBar(
        title = "密码锁设置",
        startCallBack = {
            navController.popBackStack()
        },
    ) {
        NetRequestView(
            navHostController = navController,
            status = nwse,
            retryAction = queryAction
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                Text(
                    text = deviceDesc.value,
                    color = textCommon,
                    fontSize = 14.sp
                )
                itemAdd { onAddPsw("1") }
                // getOrNull turns a failed Result into null, so a failed or not-yet-loaded list
                // shows only its add row.
                numPswList.value?.getOrNull()?.forEach { itemPassword(it, onDeletePsd) }
                itemAdd { onAddPsw("2") }
                fingerPswList.value?.getOrNull()?.forEach { itemPassword(it, onDeletePsd) }
                itemAdd { onAddPsw("3") }
                icPswList.value?.getOrNull()?.forEach { itemPassword(it, onDeletePsd) }
            }
        }
    }
}

/**
 * A single debounced row with an icon and label; the whole row, not just the icon, takes the
 * click.
 */
@Composable
internal fun itemAdd(onClick: () -> Unit) {
    Row(
        modifier = Modifier.debouncedClickable(onClick = { onClick() }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.mipmap.img_add_elder),
            contentDescription = "下拉",
            modifier = Modifier.size(16.dp),
            contentScale = ContentScale.Fit
        )
        SpacerShow(Modifier, null, 7.5.dp)
        Text(
            text = "添加",
            fontSize = 13.5.sp,
            color = textCommon
        )
    }
}

/**
 * One password entry: its name fills the remaining width through weight(1f), which pushes the
 * debounced delete control to the end of the row. The control passes back the same bean it was
 * built from, so the delete callback gets that exact entry. A null name shows as an empty label.
 */
@Composable
internal fun itemPassword(bean: LockPasswordBean, onDelete: (LockPasswordBean) -> Unit) {
    Row(
        modifier = Modifier.padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = bean.passwordName ?: "",
            modifier = Modifier.weight(1f),
            color = textCommon,
            fontSize = 16.sp
        )
        SpacerShow(Modifier, null, 15.dp)
        Row(
            modifier = Modifier.debouncedClickable(onClick = { onDelete(bean) }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.mipmap.icon_delete_red),
                contentDescription = "下拉",
                modifier = Modifier.size(16.dp),
                contentScale = ContentScale.Fit
            )
            SpacerShow(Modifier, null, 7.5.dp)
            Text(
                text = "删除",
                fontSize = 13.5.sp,
                color = Color(0xFFEE0505)
            )
        }
    }
}
