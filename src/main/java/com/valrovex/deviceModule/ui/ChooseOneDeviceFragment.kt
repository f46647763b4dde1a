/*
 * Shows the device-choice screen. The Hilt-backed entry hands the view model's list, its network
 * status and a loader for T6 data to a stateless content composable, which a preview can also feed
 * with sample data. The content takes its starting selection from the navigation arguments and
 * wraps the list in a top-bar scaffold and a NetRequestView driven by the shared status. Helpers
 * open the multi-433 binding page, reset that status once navigation ends, and build each device's
 * label and display name.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.navjump.DeviceManageJumpManager
import com.valrovex.basemodule.util.catchLaunch
import com.valrovex.deviceModule.bean.DeviceBindItemBean
import com.valrovex.deviceModule.bean.T6ListBean
import com.valrovex.deviceModule.viewModel.ChooseOneDeviceViewModel
import com.valrovex.library_device.bean.LbDevice
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import kotlinx.coroutines.CoroutineScope

@Composable
fun ChooseOneDeviceFragment(navController: NavHostController, model: ChooseOneDeviceViewModel = hiltViewModel()) {
    // Remembered once, so every recomposition reads the same state object from the view model, and
    // writes to it elsewhere update NetRequestView below.
    val netWorkStatus = remember {
        model.netWorkStatus
    }
    // The loader returns the view model's T6 list; this composable only forwards it and never
    // calls it itself.
    ChooseOneDeviceFragmentContent(navController, model.list, netWorkStatus) {
        model.getT6yList()
    }
}

@Composable
fun ChooseOneDeviceFragmentContent(
    navController: NavHostController,
    list: MutableState<List<DeviceBindItemBean>>,
    netWorkStatus: MutableState<NetWorkStatusEnum>,
    getT6ListAction: suspend () -> List<T6ListBean.ListBean>?,
) {
    // Falls back to 0 both when the back-stack entry has no arguments and when the key is missing,
    // so the first item is preselected by default.
    val leftPosition = remember {
        mutableStateOf(navController.currentBackStackEntry?.arguments?.getInt("leftPosition", 0) ?: 0)
    }
    // rememberSaveable keeps the user's choice across configuration changes, while the navigation
    // value only seeds it on first composition.
    val currentChoose = rememberSaveable {
        mutableStateOf(leftPosition.value)
    }
    val scope = rememberCoroutineScope()
    ScaffoldWithTopBar(
        title = "选择设备",
        startCallBack = {
            navController.popBackStack()
        }
    ) {
        // NetRequestView reads netWorkStatus.value here, so any change to the shared state
        // recomposes this view with the new status.
        NetRequestView(navHostController = navController, status = netWorkStatus.value, retryAction = {
        }) {
            ChooseOneDeviceFragmentContentLambda(list, currentChoose, navController, scope, netWorkStatus, getT6ListAction)
        }
    }
}

@Preview
@Composable
fun ChooseOneDeviceFragmentPre() {
    val navcontroller = rememberNavController()
    // One group of six sample devices, where two devices share a type and differ only by iteration
    // number, so the preview shows the labels for each version.
    val list = remember {
        val deviceBindItemBean = DeviceBindItemBean()
        deviceBindItemBean.titleName = "血压血糖设备"
        deviceBindItemBean.deviceList.add(LbDevice().apply {
            devType = LbDeviceType.DEVICE_TYPE_NB_WR
            deviceIterationNumber = "2"
        })
        deviceBindItemBean.deviceList.add(LbDevice().apply {
            devType = LbDeviceType.DEVICE_TYPE_NB_WR
            deviceIterationNumber = "5"
        })
        deviceBindItemBean.deviceList.add(LbDevice().apply {
            devType = LbDeviceType.DEVICE_TYPE_NB_WH
        })
        deviceBindItemBean.deviceList.add(LbDevice().apply {
            devType = LbDeviceType.DEVICE_TYPE_NB_WT
            deviceIterationNumber = "2"
        })
        deviceBindItemBean.deviceList.add(LbDevice().apply {
            devType = LbDeviceType.DEVICE_TYPE_NB_WR1D
        })
        deviceBindItemBean.deviceList.add(LbDevice().apply {
            devType = LbDeviceType.DEVICE_TYPE_NB_WT1D
        })
        mutableStateOf(listOf(deviceBindItemBean))
    }
    val netWorkStatus = remember {
        mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.INIT)
    }
    // The preview loader returns an empty list, so no network data is needed.
    ChooseOneDeviceFragmentContent(navcontroller, list, netWorkStatus) {
        ArrayList()
    }
}

/**
 * 跳转多路433设备绑定页面
 */
internal fun jumpToMulti433Bind(navController: NavHostController, typeItem: DeviceBindItemBean, item: LbDevice) {
    DeviceManageJumpManager.gotoMulti433DeviceBind(
        navController,
        item.devType,
        item.deviceIterationNumber.toString(),
        typeItem.titleType.toString()
    )
}

/**
 * 处理433跳转事件
 */
internal fun CoroutineScope.jumpTo433Action(
    netWorkStatus: MutableState<NetWorkStatusEnum>,
    getT6ListAction: suspend () -> List<T6ListBean.ListBean>?,
    navController: NavHostController,
    list: MutableState<List<DeviceBindItemBean>>,
    menuIndex: Int,
    item: LbDevice
) {
    // menuIndex must be a valid index into list.value, because the group's titleType is sent
    // together with the device's type and iteration number.
    catchLaunch {
        try {
            DeviceManageJumpManager.gotoMulti433DeviceBind(
                navController,
                item.devType,
                item.deviceIterationNumber,
                list.value[menuIndex].titleType
            )
        } finally {
            // The finally block runs even if navigation throws, so a loading state set before this
            // call never stays on screen.
            netWorkStatus.value = NetWorkStatusEnum.INIT //隐藏加载状态
        }
    }
}

/**
 * 获取设备功能或安装方式文字
 */
internal fun getWallText(deviceType: Int, deviceIterationNumber: String): String {
    // The checks run in order. WT with "2" or "102" gives the fall-monitoring label, TC with "0"
    // gives wall-mounted, and TC with "2" gives ceiling/recessed. For example, TC with "1" or WT
    // with "5" gives an empty string.
    return if (deviceType == LbDeviceType.DEVICE_TYPE_NB_WT && (deviceIterationNumber == "2" || deviceIterationNumber == "102")) "跌倒监测" else if (deviceType == LbDeviceType.DEVICE_TYPE_NB_TC && deviceIterationNumber == "0") "壁挂" else if (deviceType == LbDeviceType.DEVICE_TYPE_NB_TC && deviceIterationNumber == "2") "吸顶/嵌入" else ""
}

/**
 * 获取追加后缀的设备名称
 */
internal fun deviceNameAppendText(deviceType: Int, deviceIterationNumber: String,is433Device: Boolean): String {
    // For AC devices, both version suffixes are removed from the full name and one is added back
    // on its own line. Iterations "0", "2" and "6" get the WiFi suffix, "3" gets the 4G suffix,
    // and any other iteration gets none. For example, AC with "3" gives the name plus "\n（4G版）".
    // All other types use the short name.
    return if (deviceType == LbDeviceType.DEVICE_TYPE_NB_AC) LbDeviceProperty.getDeviceName(
        deviceType,
        deviceIterationNumber
    )
        .replace("（WiFi版）", "")
        .replace("（4G版）", "") + when (deviceIterationNumber) {
        "0", "2", "6" -> {
            "\n（WiFi版）"
        }

        "3" -> {
            "\n（4G版）"
        }

        else -> {
            ""
        }
    }
    else LbDeviceProperty.getDeviceNameShort(deviceType, deviceIterationNumber)
}
