/*
 * Shows the devices bound to the selected elder as a two-column grid of cards, and tapping a card
 * opens that device's parameter settings. The entry composable reads the request status, elder
 * list, device lists and selected elder id from the view model. It reloads devices whenever that
 * id becomes non-blank. Picking an elder in the top selector writes the new id and index into
 * shared MutableState, which starts the reload. The content composable only renders and navigates,
 * and deviceNameAppendText builds each card's label.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.gson.Gson
import com.valrovex.basemodule.baseui.CardDeviceUi
import com.valrovex.basemodule.baseui.ChangeElderUi
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.deviceModule.bean.DeviceHaveBindBean
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.mymodule.viewModel.DeviceParameterViewModel
import kotlinx.coroutines.flow.collectLatest

@Composable
fun DeviceParameterSettingHomeFragment(
    navController: NavHostController,
    viewModel: DeviceParameterViewModel = hiltViewModel()
) {
    // Each view-model holder is remembered once for this composition. Reading its value below
    // makes the screen recompose when the view model replaces that value.
    val status = remember {
        viewModel.requestStatus
    }
    val elderBeanList = remember {
        viewModel.elderBeanList
    }
    val deviceList = remember {
        viewModel.deviceList
    }
    val t8deviceList = remember {
        viewModel.t8deviceList
    }


    //长者id
    val careObjectId = remember {
        viewModel.careObjectId
    }
    //记录当前界面选中的当前长者下标
    var currentIndex = rememberSaveable {
        mutableStateOf(0)
    }

    // The effect restarts when the id changes, and snapshotFlow also emits later changes.
    // collectLatest drops unfinished handling of an older id. Null or blank ids are skipped, so no
    // device request is made before an elder id exists.
    LaunchedEffect(key1 = careObjectId.value) {
        snapshotFlow { careObjectId.value }.collectLatest {
            if (!it.isNullOrBlank()) {
                //拿到当前长者id，去查询相应设备
                viewModel.getDeviceList_2()
            }
        }
    }

    // The trailing lambda is the retry action for NetRequestView. It repeats the same device
    // request for the current elder id.
    DeviceParameterSettingHomeContent(status.value, navController, elderBeanList.value, currentIndex, careObjectId, deviceList.value, t8deviceList.value) {
        viewModel.getDeviceList_2()
    }
}

@Composable
internal fun DeviceParameterSettingHomeContent(
    status: NetWorkStatusEnum,
    navController: NavHostController,
    elderList: List<ElderBean>,
    currentIndex: MutableState<Int>,
    careObjectId: MutableState<String>,
    deviceList: List<DeviceHaveBindBean.DataBean>,
    t8deviceList: List<DeviceHaveBindBean.DataBean>,
    retry: () -> Unit,
) {
    // Only the VIEW_203 status gets a white background; every other status uses the light grey
    // one.
    val isAllTypes = status is NetWorkStatusEnum.VIEW_203
    val bgColor =
        if (isAllTypes) Color.White else Color(0xFFF8F8F8)

    ScaffoldWithTopBar(
        containerColor = bgColor,
        "设备参数设置",
        startCallBack = {
            navController.popBackStack()
        }
    ) {

        //顶部的长者头像
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

        ) {
            //顶部选择长者
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The callback receives the tapped position. Writing careObjectId is what triggers
                // the parent's LaunchedEffect to fetch that elder's devices, while currentIndex
                // keeps the selector highlight in step.
                ChangeElderUi(
                    elderList, currentIndex.value, modifier = Modifier.fillMaxWidth().padding(
                        top = 20.dp,
                        end = 20.dp
                    )
                ) {
                    careObjectId.value = elderList[it].careObjectId
                    currentIndex.value =it
                }
            }
            //展示内容

            NetRequestView(navController, status, { retry() }) {

                //已绑定设备的界面
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.padding(top = 10.dp)
                ) {
                    // Cells come only from deviceList. t8deviceList is never shown here; it is
                    // serialized to JSON and passed along on every card tap.
                    items(deviceList.size) { item ->
                        val bean = deviceList[item]
                        CardDeviceUi(
                            LbDeviceProperty.getDeviceSmallIcon(
                                bean.deviceCategory,
                                bean.deviceIterationNumber.toString()
                            ),
                            //拼接设备名称，要过滤掉尾部的wifi信息，自己依设备分类，设备迭代号自己拼
                            deviceNameAppendText((bean.deviceCategory), bean.deviceIterationNumber.toString()),
                        ) {
                            //点击设备，进入对应的参数设置界面
                            val careObjectId = if (elderList.isNullOrEmpty()) {
                                "11"
                            } else {
                                // The id for navigation is read through currentIndex, not from the
                                // careObjectId state. An empty elder list falls back to the fixed
                                // "11", and a null imei is sent as an empty string.
                                elderList[currentIndex.value].careObjectId
                            }
                            MyNavigationJumpManage.gotoOneDeviceSetting(
                                navController, bean.deviceCategory, careObjectId, bean.deviceIterationNumber.toString(), bean.imei
                                    ?: "", deviceList = Gson().toJson(t8deviceList)
                            )
                        }
                    }

                }

            }
        }

    }

}

/**
 * Only DEVICE_TYPE_NB_AC names are rewritten. Any WiFi, 4G or Bluetooth suffix is removed from the
 * looked-up name, and one suffix is appended on a new line based on the iteration number: "0" or
 * "2" gives WiFi, "3" gives 4G, "5" gives Bluetooth, and any other value gives nothing. For
 * example, iteration "3" yields the base name followed by "\n（4G版）". Other device types return the
 * looked-up name unchanged.
 */
private fun deviceNameAppendText(deviceType: Int, deviceIterationNumber: String): String {
    return when {
        deviceType == LbDeviceType.DEVICE_TYPE_NB_AC -> {
            // 最后面拼接 WiFi版、4G版、蓝牙版
            LbDeviceProperty.getDeviceName(deviceType, deviceIterationNumber)
                .replace(
                    "（WiFi版）", ""
                ).replace("（4G版）", "").replace("（蓝牙版）", "") +
                    when (deviceIterationNumber) {
                        "0" -> {
                            "\n（WiFi版）"
                        }

                        "2" -> {
                            "\n（WiFi版）"
                        }

                        "3" -> {
                            "\n（4G版）"
                        }

                        "5" -> {
                            "\n（蓝牙版）"
                        }

                        else -> ""
                    }
        }

        else -> LbDeviceProperty.getDeviceName(deviceType, deviceIterationNumber)
    }
}
