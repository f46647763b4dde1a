/*
 * Shows a care object's list of medication reminder times and lets the user add, change or delete
 * them through a time-picker dialog. MediaRemindFragment reads careObjectId from the navigation
 * arguments and asks the view model for the list once. It passes the load status, the list and
 * callbacks that already carry careObjectId down to MediaRemindFragmentContent. There, tapping a
 * card or the add button opens a ComponentDialog that hosts UntilMediaTimeSelectorBottomSheet,
 * whose two wheels in UntilTimeSelector write into a shared TimeSelectorState that is read on
 * confirm. A showBottomSheet flag allows one dialog at a time, and currentDialog keeps the last
 * one so it can be closed when the screen leaves composition.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.activity.ComponentDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.sheet.ModalBottomSheetTitle
import com.valrovex.basemodule.baseui.sheet.ScrollSelector
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.R
import com.valrovex.mymodule.bean.response.MediaRemindItemBean
import com.valrovex.mymodule.viewModel.MediaRemindViewModel
import java.util.Calendar
import java.util.Date

/*
* @Title MediaRemindFragment
* @Description 吃药提醒页
**/
@Composable
fun MediaRemindFragment(
    navHostController: NavHostController,
    model: MediaRemindViewModel = hiltViewModel()
) {
    // Both holders are remembered once, and their current value is read with .value only when
    // passed down below, so this function holds no copy of the data itself.
    val nStatus = remember { model.requestStatus }
    val mList = remember { model.list }
    // Read once from the current back stack entry and never reassigned; a missing entry, missing
    // arguments or missing key all give an empty string, which is then sent with every request
    // below.
    val careObjectId by remember { mutableStateOf(navHostController.currentBackStackEntry?.arguments?.getString("careObjectId", "") ?: "") }
    // Keyed on Unit, so the list loads once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        //接口请求获取服药提醒列表
        model.getMediaRemindList(careObjectId)
    }
    // The lambdas bind careObjectId here, so the content only deals with hour, minute and taskId;
    // their order must match the parameter order add, change, query, delete.
    MediaRemindFragmentContent(
        navHostController,
        nStatus.value,
        mList.value,
        { hour, min -> model.addMediaRemindList(careObjectId, hour, min) },
        { hour, min, taskId -> model.changeMediaRemindList(careObjectId, hour, min, taskId) },
        { model.getMediaRemindList(careObjectId) },
        { model.deleteMediaRemind(careObjectId, it) })
}

@Composable
private fun MediaRemindFragmentContent(
    mNavHostController: NavHostController,
    nStatus: NetWorkStatusEnum,
    mList: List<MediaRemindItemBean.DataBean>,
    addMediaRemindList: (hour: String, min: String) -> Unit,
    changeMediaRemindList: (hour: String, min: String, taskId: String) -> Unit,
    queryMediaList: () -> Unit,
    deleteAction: (taskId: String) -> Unit
) {

    // The host View's context is used to build dialogs and ComposeViews that live outside this
    // composition.
    val mContext = LocalView.current
    // Guard against stacking dialogs: it is set to true before a dialog is built and set back to
    // false only by that dialog's dismiss listener.
    val showBottomSheet = remember { mutableStateOf(false) }
    // Holds the dialog most recently shown so the dispose step can close it.
    val currentDialog = remember { mutableStateOf<ComponentDialog?>(null) }
    // Closes an open time dialog and clears the guard when this content leaves composition, so
    // the dialog cannot outlive the screen and a remembered true value cannot block the next opening.
    DisposableEffect(Unit){
        onDispose {
            //弹窗取消
            currentDialog.value?.dismiss()
            showBottomSheet.value = false
        }
    }
    ScaffoldWithTopBar(
        title = "吃药提醒设置",
        startCallBack = { mNavHostController.popBackStack() }
    ) {
        //列表由MediaRemindItemCard组成
        NetRequestView(
            navHostController = mNavHostController,
            status = nStatus,
            retryAction = remember(queryMediaList) { suspend { queryMediaList() } },
        ) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Items are keyed by position, and each card's callbacks capture its own bean, so
                // its taskId goes to change and delete.
                items(mList) { bean ->
                    MediaRemindItemCard(
                        bean = bean,
                        gotoScanAction = {
                            //弹窗显示中时避免重复点击
                            if (!showBottomSheet.value) {
                                // The flag is set before the dialog is built, so a second tap that
                                // arrives before the dismiss listener exists is ignored.
                                showBottomSheet.value = true
                                // The dialog content is a separate ComposeView, so it shares
                                // nothing with this composition except the captured callbacks and
                                // the flag.
                                val dialog = ComponentDialog(mContext.context)
                                dialog.setContentView(ComposeView(mContext.context).apply {
                                    setContent {
                                        // endTime = Date() starts the wheels at the current time
                                        // on each opening. Confirm dismisses first, then splits
                                        // the picked Date. For example, a pick of 08:05 sends "8"
                                        // and "5" unpadded with the bean's taskId, and a null
                                        // taskId becomes "".
                                        UntilMediaTimeSelectorBottomSheet(
                                            title = "选择提示时间",
                                            endTime = Date(),
                                            onCancel = { dialog.dismiss() },
                                            onConfirm = { date ->
                                                dialog.dismiss()
                                                val calendar = Calendar.getInstance().apply { time = date }
                                                changeMediaRemindList(
                                                    calendar.get(Calendar.HOUR_OF_DAY).toString(),
                                                    calendar.get(Calendar.MINUTE).toString(),
                                                    bean.taskId.orEmpty()
                                                )
                                            }
                                        )
                                    }
                                })
                                // Fires for cancel, confirm, back press and the dispose step
                                // alike, so every way of closing reopens the guard.
                                dialog.setOnDismissListener { showBottomSheet.value = false }
                                dialog.show()
                                // Stored after show so the dispose step can close this dialog even
                                // if the screen goes away while it is open.
                                currentDialog.value = dialog
                            }
                        },
                        deleteAction = {
                            deleteAction(bean.taskId.orEmpty())
                        })
                }
            }
        }

        // Same dialog flow as a card tap, guarded by the same flag on top of the button's own
        // debounce, but confirm calls addMediaRemindList with only hour and minute and no taskId.
        DebounceButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp)
                .padding(bottom = 30.dp)
                .align(Alignment.BottomCenter),
            content = {
                Text(
                    text = "添加吃药提醒",
                    color = Color.White,
                    fontSize = 16.sp,
                )
            },
            onClick = {
                //弹窗显示中时避免重复点击
                if (!showBottomSheet.value) {
                    // Shares showBottomSheet with the cards, so an add dialog and an edit dialog
                    // can never be open together.
                    showBottomSheet.value = true
                    val dialog = ComponentDialog(mContext.context)
                    dialog.setContentView(ComposeView(mContext.context).apply {
                        setContent {
                            UntilMediaTimeSelectorBottomSheet(
                                title = "选择提示时间",
                                endTime = Date(),
                                onCancel = { dialog.dismiss() },
                                onConfirm = { date ->
                                    dialog.dismiss()
                                    val calendar = Calendar.getInstance().apply { time = date }
                                    addMediaRemindList(
                                        calendar.get(Calendar.HOUR_OF_DAY).toString(),
                                        calendar.get(Calendar.MINUTE).toString()
                                    )
                                }
                            )
                        }
                    })
                    dialog.setOnDismissListener { showBottomSheet.value = false }
                    dialog.show()
                    currentDialog.value = dialog
                }
            }
        )

    }
}

/**
 * Parameterless overload with a fixed title and no-op callbacks that renders the sheet with the
 * current time.
 */
@Composable
internal fun UntilMediaTimeSelectorBottomSheet() {
    UntilMediaTimeSelectorBottomSheet(
        title = "选择提示时间",
        endTime = Date(),
        onCancel = {},
        onConfirm = {}
    )
}

/**
 * Picker sheet: endTime only seeds the wheels, and the result is passed to onConfirm as a Date
 * built from today with the chosen hour and minute.
 */
@Composable
internal fun UntilMediaTimeSelectorBottomSheet(
    modifier: Modifier = Modifier,
    title: String,
    endTime: Date,
    visibleCount: Int = 5,
    onCancel: () -> Unit,
    onConfirm: (Date) -> Unit
) {

    Column(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // Recreated only when a Date with a different time value is passed; the wheels below write
        // hour and minute into this object and the confirm text reads them back. The right-side
        // callback is left empty because the custom confirm text handles its own click. Confirm
        // takes now and overwrites hour and minute, so date, seconds and milliseconds stay those
        // of the moment of the tap; callers use only hour and minute.
        val state = remember(endTime) {
            TimeSelectorState(endTime)
        }
        //顶部标题布局
        ModalBottomSheetTitle(
            title = title,
            leftClickCallback = onCancel,
            rightClickCallback = {},
            rightContent = {
                //自定义确定样式
                Text(
                    modifier = Modifier.clickable(
                        onClick = {
                            onConfirm(Calendar.getInstance().apply {
                                set(Calendar.HOUR_OF_DAY, state.hour)
                                set(Calendar.MINUTE, state.minute)
                            }.time)
                        }
                    ),
                    text = "确定",
                    color = Color(0xFF3D7CFE),
                    fontSize = 16.sp
                )
            }
        )
        // Fixed hint shown between the title row and the wheels.
        Text(
            modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
            text = "到了设定时间，手表每天震动提醒",
            color = Color(0xFFF57D3F),
            fontSize = 13.sp
        )
        // The 240dp height is the height the wheels get, and visibleCount is passed through to
        // both wheels.
        UntilTimeSelector(
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp),
            state = state,
            visibleCount = visibleCount
        )
    }
}

/*
* @Title UntilTimeSelector
* @Description 吃药提醒页面选择时间颗粒时间Selector
*@Param modifier
*@Param state
*@Param visibleCount 每次显示的item数量
**/

@Composable
private fun UntilTimeSelector(
    modifier: Modifier,
    state: TimeSelectorState,
    visibleCount: Int = 5
) {
    // With propagateMinConstraints the incoming minimum size, here the fixed 240dp height, is
    // passed on to the Row so the wheels fill it.
    BoxWithConstraints(
        modifier, propagateMinConstraints = true
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
                //小时Selector
                //当前时间小时列表中的位置
                val timeIndex = remember {
                    // The hour is zero-padded to match the list's strings, for example 8 becomes
                    // "08". indexOf gives the first match, or -1 if none, which moves the start
                    // one item earlier.
                    state.hourList.indexOf(state.hour.toString().padStart(2, '0'))
                }
                //计算小时Selector的初始化位置
                val pageIndex = remember {
                    //取列表中间段里对应的位置
                    state.hourList.size / 2 / state.hoursSize * state.hoursSize + timeIndex
                }
                // The start index comes from the formula above: the integer divisions round half
                // the list length down to a multiple of hoursSize, then timeIndex is added. For
                // example, if hourList had 2400 entries and hoursSize were 24, the start is
                // 2400/2/24*24 + 8 = 1208 for hour 8. The list opens at that item with offset 0,
                // so the first frame already shows that area.
                val hourListState = rememberLazyListState(pageIndex, 0)
                // Repeats the same position with scrollToItem, recomputed from state.hour; it is
                // keyed on the list state and the TimeSelectorState, so it runs again only when
                // either is replaced.
                LaunchedEffect(hourListState, state) {
                    //定位到当前小时所在的中间位置
                    hourListState.scrollToItem(
                        state.hourList.size / 2 / state.hoursSize * state.hoursSize +
                                state.hourList.indexOf(state.hour.toString().padStart(2, '0'))
                    )
                }
                // Each selection parses the item string with toInt into state.hour, so the items
                // must be numeric strings.
                ScrollSelector(
                    modifier = Modifier
                        .width(50.dp)
                        .fillMaxHeight(),
                    items = state.hourList,
                    visibleCount = visibleCount,
                    state = hourListState,
                    onItemSelected = { _, hour -> state.hour = hour.toInt() },
                )
                //分钟Selector
                val timeIndex2 = remember {
                    // Same padding and first-match lookup as the hour wheel, applied to the minute
                    // list.
                    state.minuteList.indexOf(state.minute.toString().padStart(2, '0'))
                }
                val pageIndex2 = remember {
                    // Same rounding as for hours, using minuteSize as the block length.
                    state.minuteList.size / 2 / state.minuteSize * state.minuteSize + timeIndex2
                }
                val minuteListState = rememberLazyListState(pageIndex2, 0)
                // Scrolls again to the minute position, recomputed from state.minute.
                LaunchedEffect(minuteListState, state) {
                    //定位到当前分钟所在的中间位置
                    minuteListState.scrollToItem(
                        state.minuteList.size / 2 / state.minuteSize * state.minuteSize +
                                state.minuteList.indexOf(state.minute.toString().padStart(2, '0'))
                    )
                }
                // Writes the parsed minute into the shared state that confirm reads.
                ScrollSelector(
                    modifier = Modifier
                        .width(50.dp)
                        .fillMaxHeight(),
                    items = state.minuteList,
                    visibleCount = visibleCount,
                    state = minuteListState,
                    onItemSelected = { _, minute -> state.minute = minute.toInt() }
                )
            }
        }
    }


}

/**
 * The whole card opens the edit dialog, while the delete column has its own debounced click. Each
 * callback is wrapped in a lambda remembered per callback instance.
 */
@Composable
internal fun MediaRemindItemCard(
    bean: MediaRemindItemBean.DataBean,
    gotoScanAction: () -> Unit,
    deleteAction: () -> Unit
) {
    //整个内容框中于左右和上方设置空隙
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .padding(top = 10.dp)
            .wrapContentHeight()
            .debouncedClickable(onClick = remember(gotoScanAction){{ gotoScanAction() }}),
    ) {
        //整个项目的最外框布局Row
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(horizontal = 0.dp, vertical = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.mipmap.img_time_clock),
                contentDescription = "时钟",
                modifier = Modifier.padding(start = 15.dp, end = 15.dp)
            )
            // The stored strings are padded to two digits for display, for example "8" and "5"
            // show as 08:05, which matches the unpadded values the dialogs send.
            Text(
                text = "${bean.hourNum.padStart(2, '0')}:${
                    bean.minuteNum.padStart(
                        2,
                        '0'
                    )
                }",
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold
            )
            // The weighted spacer takes the free width, pushing the divider and delete column to
            // the right edge.
            Spacer(
                Modifier.weight(1f)
            )
            //居中画线
            Spacer(
                Modifier
                    .padding(end = 10.dp)
                    .background(Color(0xFFEEEEEE))
                    .height(51.dp)
                    .width(0.5.dp)
            )

            //删除按钮
            Column(
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 15.dp, bottom = 0.dp)
                    .debouncedClickable(onClick = remember(deleteAction) {{ deleteAction() }}),
                verticalArrangement = Arrangement.Top,
            ) {
                Image(
                    modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                    painter = painterResource(com.valrovex.basemodule.R.mipmap.icon_delete_red),
                    contentDescription = "删除"
                )
                Spacer(
                    Modifier.height(5.dp)
                )
                Text(
                    text = "删除",
                    fontSize = 14.sp,
                    color = Color.Red
                )
            }
        }
    }
}

@Preview
@Composable
private fun MediaRemindFragmentPre(){
    XkAppTheme {
    }

}
