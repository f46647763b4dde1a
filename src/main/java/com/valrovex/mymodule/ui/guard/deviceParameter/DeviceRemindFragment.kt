/*
 * Builds the reminder settings screen for a bound device. DeviceRemindFragment reads the route
 * arguments, takes the request status and reminder list from DeviceRemindQueryViewModel, and
 * passes event lambdas to DeviceFragmentContent, which draws the top bar, a device picker when
 * there are several devices, the status-driven list and an add button. Data flows down from the
 * view model into the list. User actions flow back up through the lambdas, which set the view
 * model's chosen item and time before they navigate to the edit screen or call its load and save
 * methods. The request status is shared: the view model and this screen both write it.
 * RemindItemCard wraps one reminder in a swipeable, tappable card.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import cn.qhplus.emo.modal.MaskTouchBehavior
import cn.qhplus.emo.modal.emoDialog
import cn.qhplus.emo.modal.emoToast
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valrovex.basemodule.R
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.SwipeBox
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.navjump.MyNavigationJumpManage
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.deviceModule.bean.DeviceHaveBindBean
import com.valrovex.library_device.config.LbDeviceProperty
import com.valrovex.library_device.config.LbDeviceType
import com.valrovex.mymodule.bean.response.WT1dRemindBean
import com.valrovex.mymodule.viewModel.DeviceRemindQueryViewModel
import kotlinx.coroutines.flow.collectLatest
import java.util.Date

/**
 * Connects the view model to the stateless content: each callback turns a user action into view
 * model updates and navigation, so the content needs no view model of its own.
 */
@Composable
fun DeviceRemindFragment(
    parentViewModel: DeviceRemindQueryViewModel,
    navHostController: NavHostController
) {
    // The same MutableState object as the view model's, so writes made here and writes made by the
    // view model both drive the list view.
    val requestStatus = remember {
        parentViewModel.requestStatus
    }
    // Read once from the current back stack entry; it is 0 when the argument is absent and null
    // only when there is no entry or arguments bundle.
    val deviceCategory =
        remember {
            navHostController.currentBackStackEntry?.arguments?.getInt(
                "deviceCategory",
                0
            )
        }
    //设置当前类型
    parentViewModel.deviceCategory = deviceCategory ?: 0
    // The view model's own snapshot list, so removals and insertions made here show up wherever
    // that list is read.
    val remindList: SnapshotStateList<WT1dRemindBean.DataBean> = parentViewModel.remindList
    // Index of the row whose swipe-hidden delete area is revealed; -1 means no row is open.
    val showBehind = remember { mutableIntStateOf(-1) }
    // snapshotFlow re-reads the list on every structural change and copies it into a fresh array,
    // so each change emits again; collectLatest drops stale handling.
    LaunchedEffect(remindList) {
        snapshotFlow { remindList.toTypedArray() }.collectLatest {
            // An empty list overrides whatever status the view model set with the empty-data
            // state, for example after the last reminder is deleted; any other size sets SUCCESS.
            when (it.size) {
                0 -> {
                    //无数据
                    requestStatus.value = NetWorkStatusEnum.VIEW_203()
                }

                else -> {
                    requestStatus.value = NetWorkStatusEnum.SUCCESS
                }
            }

        }
    }
    val view = LocalView.current
    // The switch callback flips isOpen (1 becomes 0, any other value becomes 1) on the same bean
    // object, then removes and re-adds it at the same index, because changing a field alone does
    // not notify the snapshot list; afterwards it saves the change through addOrChangeRemind.
    DeviceFragmentContent(
        status = requestStatus ,
        showBehind = showBehind,
        navHostController = navHostController,
        remindList = remindList,
        actionRetry = { parentViewModel.getRemind(null) },
        gotoEdit = { item ->
            parentViewModel.chooseItem = item
            parentViewModel.chooseTime.value = TimeSelectorState(Date().apply {
                // Deprecated Date setters put the reminder's time on today's date. For example, a
                // 7:30 item gives today at 07:30, with the seconds kept from now.
                hours = item.hourNum
                minutes = item.minuteNum
            })
            // NB_T 类型设备按设备 ID 跳转编辑页
           deviceCategory?.let {
               // NB_T devices open the second edit route with the item's device id, or an empty id
               // when it is null; every other category, including a missing one, uses the plain
               // route.
               if (it == LbDeviceType.DEVICE_TYPE_NB_T) {
                   MyNavigationJumpManage.gotoRemindEditAndAdd2(
                       navHostController, "编辑",
                       item.deviceId ?: ""
                   )
               } else {
                   MyNavigationJumpManage.gotoRemindEditAndAdd(navHostController, "编辑")
               }
            } ?: run {
                   MyNavigationJumpManage.gotoRemindEditAndAdd(navHostController, "编辑")
            }
        },
        deleteItem = { index, bean ->
            if (showBehind.value == index) {
                // Shown only for the row whose delete area is revealed. Neither the back key nor a
                // tap on the mask closes it.
                view.emoDialog(
                    systemCancellable = false,
                    maskTouchBehavior = MaskTouchBehavior.None,
                    horEdge = 38.dp,
                    radius = 14.dp,
                    background = {}
                ) {
                    // RemindDeleteDialogContent returns a composable lambda, which is invoked
                    // right away with the dialog's argument.
                    RemindDeleteDialogContent(showBehind, parentViewModel, bean)(it)
                }.show()
            }
        },
        switchAction = { index, bean ->
            LogUtil.d("==${index}个开关切换")
            bean.isOpen = if (bean.isOpen == 1) 0 else 1

            remindList.removeAt(index)
            remindList.add(index, bean)
            parentViewModel.addOrChangeRemind(null, bean)
        },
        checkDeviceAction = { deviceId: String ->
            if (parentViewModel.mCareObjectId.isEmpty() || parentViewModel.mDeviceId != deviceId
            ) {
                // The care object id is read again from the route arguments on each fetch; it is
                // empty when that argument is missing.
                parentViewModel.mCareObjectId =navHostController.currentBackStackEntry?.arguments?.getString("careObjectId")?:""
                // Runs only when no care object id is known yet or a different device is picked,
                // so picking the current device again does not reload.
                parentViewModel.getRemind(deviceId = deviceId)
            }
        },
        addAction = { deviceId ->
            if (remindList.size >= 5) {
                deviceCategory?.let {
                    if (it == LbDeviceType.DEVICE_TYPE_DS_WR) {
                        view.emoToast("最多可以添加5个提醒事项")
                        return@DeviceFragmentContent
                    }
                }

            }
            if (remindList.size >= 10) {
                // The return label exits only this lambda, so no new item is prepared and no
                // navigation happens.
                view.emoToast("最多可以添加10个提醒事项")
                return@DeviceFragmentContent
            }
            parentViewModel.chooseItem= WT1dRemindBean.DataBean().apply {
                val date = Date()
                hourNum=date.hours
                minuteNum= date.minutes
                taskDate = ""
            }

            parentViewModel.chooseTime.value = TimeSelectorState(Date())

            if(deviceCategory==null || deviceCategory != LbDeviceType.DEVICE_TYPE_NB_T){
                MyNavigationJumpManage.gotoRemindEditAndAdd(navHostController, "提醒设置")
            }else{
                // Same route choice as editing, with the selected device id passed along for NB_T.
                MyNavigationJumpManage.gotoRemindEditAndAdd2(navHostController, "提醒设置", deviceId?:"")
            }
        }
    )
}

/**
 * Stateless screen body: every change goes through the passed MutableStates and callbacks, which
 * lets the preview run it with no-op lambdas.
 */
@Composable
internal fun DeviceFragmentContent(
    status:MutableState<NetWorkStatusEnum> ,
    showBehind: MutableState<Int>,
    navHostController: NavHostController,
    remindList: SnapshotStateList<WT1dRemindBean.DataBean>,
    actionRetry: () -> Unit,
    gotoEdit: (WT1dRemindBean.DataBean) -> Unit,
    deleteItem: (Int, WT1dRemindBean.DataBean) -> Unit,
    switchAction: (Int, WT1dRemindBean.DataBean) -> Unit,
    checkDeviceAction: (String) -> Unit,
    addAction: (deviceId: String) -> Unit
) {
    // The empty-data state uses a white background; any other state uses the light grey list
    // background.
    val bgColor = if (status.value is NetWorkStatusEnum.VIEW_203) Color.White else Color(0xFFF8F8F8)
    val showBack = status.value is NetWorkStatusEnum.VIEW_203
    ScaffoldWithTopBar(
        containerColor = bgColor,
        title = "提醒设置",
        startCallBack = {
            navHostController.popBackStack()
        },
        content = {
            val deviceList = remember {
                // The bound devices arrive as a JSON string route argument, with "[]" when it is
                // absent, and are parsed only once thanks to remember.
                val str =
                    navHostController.currentBackStackEntry?.arguments?.getString("deviceList")
                        ?: "[]"
                mutableStateOf<List<DeviceHaveBindBean.DataBean>>(
                    Gson().fromJson(
                        str,
                        object : TypeToken<MutableList<DeviceHaveBindBean.DataBean>>(
                        ) {}.type
                    )
                )
            }
            // The first device is chosen; with none, no reminders are fetched and the add button
            // does nothing.
            val selectedDevice = rememberSaveable(init = ChooseDeviceState(deviceList))
            LaunchedEffect(Unit) {
                // Keyed on Unit, so the load for the initially selected device runs once per entry
                // into the composition; a device without an id loads nothing.
                selectedDevice.value?.deviceId?.let {
                    checkDeviceAction(it)
                }
            }
            val showDialog = remember { mutableStateOf(false) }
            DisposableEffect(Unit) {
                // Clears the picker-sheet flag when the screen leaves composition, so it is not
                // left set afterwards.
                onDispose {
                    if (showDialog.value) showDialog.value = false
                }
            }
            val view = LocalView.current
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //多于一个设备时显示设备选择栏
                if (deviceList.value.size > 1) {
                    // Tapping the row builds the device sheet action and calls it at once; the
                    // sheet gets the same selection state and checkDeviceAction.
                    Row(
                        modifier = Modifier
                            .clickable {
                                ShowDeviceSheetAction(
                                    view,
                                    showDialog,
                                    deviceList,
                                    selectedDevice,
                                    checkDeviceAction
                                )()
                            }.padding(top = 17.dp)
                            .padding(end = 15.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Weighted spacer that pushes the label and arrow to the end of the row.
                        Spacer(Modifier.weight(1f))
                        // Label is the position text (empty if null) followed by the name derived
                        // from the category, 0 if null, and the iteration number turned into a
                        // string.
                        Text(
                            text = (selectedDevice.value?.positionDesc
                                ?: "") + LbDeviceProperty.getDeviceName(
                                (selectedDevice.value?.deviceCategory
                                    ?: 0),
                                (selectedDevice.value?.deviceIterationNumber.toString())
                            )
                        )
                        Spacer(Modifier.width(9.dp))
                        Image(
                            modifier = Modifier.size(10.dp, 7.dp),
                            painter = painterResource(id = R.mipmap.img_select_down),
                            contentDescription = "下拉",
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                //按请求状态显示提醒列表
                NetRequestView(navHostController, status.value, { actionRetry() }) {
                    // RemindListContent returns a composable lambda that is invoked at once inside
                    // NetRequestView's success content.
                    RemindListContent(
                        remindList = remindList,
                        showBehind = showBehind,
                        gotoEdit = gotoEdit,
                        deleteItem = deleteItem,
                        switchAction = switchAction
                    )()
                }


            }
            DebounceButton(
                onClick = {
                    selectedDevice.value?.let {
                        // Nothing happens when no device is selected or the selected device has no
                        // id.
                        it.deviceId?.let { it1 -> addAction(it1) }
                    }
                }, modifier =
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(horizontal = 15.dp, vertical = 20.dp)
                        .height(48.dp)
            ) {
                Text(text = "添加提醒")
            }
        }
    )
}


/**
 * Tapping the card opens the editor, debounced against repeated taps. SwipeBox shows the delete
 * content when checked and the reminder with its switch in front.
 */
@Composable
internal fun RemindItemCard(
    bean: WT1dRemindBean.DataBean,
    checked: Boolean,
    onGotoEdit: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    onDelete: () -> Unit,
    onSwitchChange: () -> Unit
) {
    // Horizontal padding plus a 10dp bottom gap separate the stacked cards.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 15.dp)
        .padding(bottom = 10.dp)
        .wrapContentHeight()
    Card(
        modifier = modifier.debouncedClickable { onGotoEdit() },
    ) {
        SwipeBox(checked = checked, onCheckedChange = onCheckedChange,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(), bottomContent = {
            RemindItemCardSwipeContent(onDelete)(this)
        }, content = {
            RemindItemCardContent(bean, onSwitchChange)
        })
    }
}

/**
 * Preview of the empty-data state, with an empty list, no open row and no-op callbacks.
 */
@Preview
@Composable
fun DeviceRemindFragmentPre() {
    XkAppTheme {
       // A NavHostController is built from the preview context only so the content can be
       // composed; there are no route arguments, so the device list parses as empty.
       DeviceFragmentContent(status = remember { mutableStateOf<NetWorkStatusEnum>(NetWorkStatusEnum.VIEW_203()) },
           showBehind = mutableStateOf(-1),
           navHostController = NavHostController(androidx.compose.ui.platform.LocalContext.current),
           remindList = remember { mutableStateListOf() },
           actionRetry = {  },
           gotoEdit = {  },
           deleteItem = { i, dataBean ->
               // 点击删除操作
           },
           switchAction = { i, dataBean ->
               // 点击开启或关闭
           },
           checkDeviceAction = { deviceId ->
               //选择设备
           },
           addAction = {deviceId ->
               //新增提醒

           })
    }
}
