/*
 * Renders the device upgrade screen from a DeviceUpgradeState and passes user events outward.
 * Nothing is drawn unless the state is Show. In that case a network-status view hosts a two-column
 * grid of devices, and a permission request is composed beside it when the permission sub-state is
 * Show. The page holds no state of its own apart from the remembered permission flag. Retries and
 * permission grants go back as DeviceUpgradeIntent values through action, while taps on a device
 * go to itemClick, whose default does nothing.
 */
package com.valrovex.mymodule.ui.deviceupgrade

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.XkRequestPermission
import com.valrovex.mymodule.bean.normal.WrapElderDeviceBean
import com.valrovex.mymodule.stateholder.deviceupgrade.DeviceContentState
import com.valrovex.mymodule.stateholder.deviceupgrade.DeviceUpgradeIntent
import com.valrovex.mymodule.stateholder.deviceupgrade.DeviceUpgradeState
import com.valrovex.mymodule.stateholder.deviceupgrade.PermissionContentState
import com.valrovex.mymodule.ui.view.DeviceItem

/**
 * @功能描述 : 设备升级页面
 */

@Composable
fun DeviceUpgradePage(
    navController: NavHostController,
    screenState: DeviceUpgradeState,
    action: (DeviceUpgradeIntent) -> Unit,
    itemClick: (wrapElderDeviceBean: WrapElderDeviceBean, devCategory: Int, devIterationNumber: String) -> Unit ={wrapElderDeviceBean, devCategory,devIterationNumber -> },
) {
    // The 15dp horizontal and 19dp vertical padding frame both the network view and the permission
    // request, since both are children of this box.
    Box(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 15.dp, vertical = 19.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Any other state leaves the box empty. The grid and the permission request below each
        // depend on their own sub-state also being Show.
        if (screenState is DeviceUpgradeState.Show) {
            /** 如果存在网络请求界面的更新 */
            NetRequestView(
                navHostController = navController,
                status = screenState.netWorkContentState, retryAction = {
                    action.invoke(DeviceUpgradeIntent.Refresh)
                }) {
                (screenState.deviceContentState as? DeviceContentState.Show)?.also { contentState ->
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 60.dp),
                        state = rememberLazyGridState(),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The count falls back to 0 when devList is null, so the !! on the next
                        // line is only reached when the list exists.
                        items(contentState.devList?.size ?: 0) {
                            val wrapElderDeviceBean = contentState.devList!![it]
                            // Each tile reads imgRes with !!, so every bean in devList must carry
                            // an image resource before it reaches this grid.
                            DeviceItem(
                                name = wrapElderDeviceBean.devName,
                                imageRes = wrapElderDeviceBean.imgRes!!,
                                newVersion = wrapElderDeviceBean.haveNewVersion
                            ) {
                                // Category and iteration number come from the first device in
                                // elderDeviceList. A null or empty list gives category 0, and the
                                // iteration number becomes the text "null".
                                itemClick.invoke(
                                    wrapElderDeviceBean,
                                    wrapElderDeviceBean.elderDeviceList?.firstOrNull()?.deviceCategory ?: 0,
                                    wrapElderDeviceBean.elderDeviceList?.firstOrNull()?.deviceIterationNumber.toString()
                                )
                            }
                        }
                    }
                }
            }

            /** 用户权限 */
            /** 权限回调 XK库 */
            if (screenState.permissionContentState is PermissionContentState.Show) {
                // The flag starts true and is kept across recompositions while this branch stays
                // composed. The same MutableState object is handed to XkRequestPermission.
                val permissionShow = remember {
                    mutableStateOf(true)
                }
                val permission: List<String>
                val refuse: String
                val refuseSettings: String
                // Before Android 12 (API 31), Bluetooth scanning needs location permissions plus
                // BLUETOOTH. From Android 12 on, the nearby-devices permissions BLUETOOTH_SCAN and
                // BLUETOOTH_CONNECT are requested instead, with messages worded to match.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    permission = listOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH
                    )
                    refuse =
                        "App需要请求您的定位和蓝牙权限，以便您正常使用设备升级，设备绑定等功能"
                    refuseSettings = "App缺少蓝牙、定位权限，无法进行设备绑定，请到系统设置中授予权限"
                } else {
                    permission = listOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                    refuse =
                        "您需要去设置当中同意连接附近的设备权限"
                    refuseSettings = "App缺少连接附近设备的权限，无法进行设备绑定，请到系统设置中授予权限"
                }
                // The flag, the permission list and both messages are passed by position, and the
                // trailing lambda receives a Boolean result.
                XkRequestPermission(
                    permissionShow,
                    permission,
                    refuse,
                    refuseSettings
                ) {
                    // Only a grant is forwarded, so PermissionResult always carries true. A
                    // refusal sends no intent, and the state holder never hears about it.
                    if (it) {//如果用户同意
                        action(DeviceUpgradeIntent.PermissionResult(it))
                    }
                }
            }
        }
    }
}
