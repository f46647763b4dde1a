/*
 * Shows the devices bound to one chosen elder in a two-column grid and opens the password lock
 * settings for a tapped device. The entry composable takes the elder list, device list and request
 * status from the view model. It keeps the selected elder index in local state, and two effects
 * react to changes: new elder lists pick a default index, and each index change loads that elder's
 * devices. The content composable only renders this state inside NetRequestView, writing back just
 * the index when the user switches elders. ItemCard draws one device and reports taps.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.ChangeElderUi
import com.valrovex.basemodule.baseui.EmptyView
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.room.ElderBean
import com.valrovex.basemodule.theme.bgPageGray
import com.valrovex.basemodule.theme.textCommon
import com.valrovex.basemodule.util.ImageShow
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.SpacerShow
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.deviceModule.bean.DeviceHaveBindBean
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.mymodule.viewModel.setting.UserLockPasswordDeviceViewModel

@Composable
fun UserLockPasswordDeviceFragment(
    navHostController: NavHostController,
    model: UserLockPasswordDeviceViewModel = hiltViewModel()
) {
    // remember keeps the view model's own MutableState objects, so changes the model makes to
    // their values recompose this screen.
    val deviceList = remember { model.deviceList }
    val elderList = remember {
        model.elderBeanList
    }
    val requestStatus = remember {
        model.requestStatus
    }

    // Index into elderList, null until a non-empty elder list arrives, so the elder chooser is
    // hidden and no device query runs before then.
    val current = remember {
        mutableStateOf<Int?>(null)
    }
    // On the first non-empty elder list the index becomes 0; later lists leave an existing choice
    // alone. An empty list sets the request status to VIEW_203 and does not touch the index.
    LaunchedEffect(Unit) {
        snapshotFlow {
            elderList.value
        }.collect {
            if (it.isNotEmpty()) {
                if (current.value == null) {
                    current.value = 0
                }
            } else if (it != null && it.isEmpty()) {
                requestStatus.value = NetWorkStatusEnum.VIEW_203()
            }

        }
    }
    // Every new index, including the initial 0, loads that elder's devices; an index past the list
    // end makes getOrNull return null, so no request is sent.
    LaunchedEffect(Unit) {
        snapshotFlow {
            current.value
        }.collect {
            LogUtil.d("requestIndex != current ---${current}")
            it?.let {
                val grandChild = elderList.value.getOrNull(it)
                grandChild?.let {
                    LogUtil.d("current ${elderList.value}")
                    model.getElderDevices(grandChild.careObjectId)
                }
            }
        }
    }

    // Retry handler for NetRequestView that reloads devices for the current elder. It does nothing
    // when the index is null, the list is empty, the index is out of range (size 2, index 2 fails
    // the check) or careObjectId is null, and it logs rather than rethrows exceptions from the
    // load.
    val queryAction: () -> Unit = {
        val value = elderList.value
        val index = current.value
        index?.let {
            if (value.isNotEmpty()) {
                if (value.size > it && it >= 0) {
                    value.getOrNull(it)?.let {
                        try {
                            it.careObjectId?.let {
                                model.getElderDevices(
                                    it
                                )
                            }
                        } catch (e: Exception) {
                            LogUtil.e(e.message.toString())
                        }
                    }
                }
            }
        }
    }

    // On a device tap, the navigation arguments are passed as strings, with null careObjectId, mac
    // and positionDesc replaced by empty strings.
    UserLockPasswordDeviceContent(
        navHostController = navHostController,
        request = requestStatus,
        elderList = elderList,
        current = current,
        deviceList = deviceList,
        queryAction = queryAction,
        onBack = {navHostController.popBackStack() },
        gotoDevicePasswordSetting = { item ->
            MyNavigationJumpManage.gotoPasswordLockSettings(
                nav = navHostController,
                item.deviceId.toString(),
                item.careObjectId?:"",
                item.deviceCategory.toString(),
                item.deviceIterationNumber.toString(),
                item.mac?:"",
                item.positionDesc?:""
            )
        }
    )
}

/**
 * Stateless renderer: it reads all the passed states, and its only write is to current when the
 * user picks another elder.
 */
@Composable
private fun UserLockPasswordDeviceContent(
    navHostController: NavHostController,
    request: MutableState<NetWorkStatusEnum>,
    elderList: MutableState<List<ElderBean>>,
    current: MutableState<Int?>,
    deviceList: MutableState<List<DeviceHaveBindBean.DataBean>>,
    queryAction: () -> Unit,
    onBack: () -> Unit,
    gotoDevicePasswordSetting: (DeviceHaveBindBean.DataBean) -> Unit
) {
    ScaffoldWithTopBar(
        title = "密码锁设置",
        startCallBack = { onBack() }
    ) {
        // queryAction is handed over as the retry action, so a retry repeats the device load for
        // the selected elder.
        NetRequestView(
            navHostController = navHostController,
            status = request.value,
            retryAction = queryAction

        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(bgPageGray),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Picking an elder only changes current.value; the index effect in
                // UserLockPasswordDeviceFragment then reloads the device list.
                current.value?.let {
                    ChangeElderUi(
                        list = elderList.value,
                        current = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 15.dp, end = 15.dp, bottom = 11.dp),
                        chooseBackEvent = {
                            current.value = it
                        }
                    )
                }


                // The device list is read once so the emptiness check and the grid use the same
                // list in this composition.
                val deviceItems = deviceList.value
                if (deviceItems.isNotEmpty()) {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        itemsIndexed(deviceItems) { index, item ->
                            ItemCard(item) {
                                gotoDevicePasswordSetting(it)
                            }
                        }
                    }
                } else {
                    EmptyView(
                        modifier = Modifier.fillMaxSize()
                    )
                }

            }
        }
    }
}

@Composable
internal fun ItemCard(
    item: DeviceHaveBindBean.DataBean,
    onClick: (DeviceHaveBindBean.DataBean) -> Unit
) {
    // Modifier order matters: clip comes before background and clickable, so the white fill and
    // the click area follow the rounded corners. The padding is added after clickable, so taps on
    // the padded area also count.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(color = Color.White)
            .debouncedClickable {
                onClick(item)
            }
            .padding(top = 12.dp, bottom = 28.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // The icon is looked up by device category plus the iteration number as a string, the same
        // key used for the name below.
        ImageShow(
            resId = LbDeviceProperty.getDeviceSmallIcon(
                item.deviceCategory,
                item.deviceIterationNumber.toString()
            )
        )
        SpacerShow(width = 14.dp)
        // The position prefix carries its own trailing space only when present
        val deviceName = (item.positionDesc?.let { "$it " } ?: "") + LbDeviceProperty.getDeviceName(
            item.deviceCategory,
            item.deviceIterationNumber.toString()
        )
        // For example, positionDesc "Front door" gives "Front door " followed by the device name,
        // while a null positionDesc gives the device name alone.
        Text(
            text = deviceName, fontSize = 14.sp,
            color = textCommon
        )
    }
}
