/*
 * Builds a Compose screen for editing a leave-bed timeout configuration. The entry composable
 * reads the route arguments, loads the config through the view model once, and passes the config,
 * request status and a shared open flag to the content composable. The content keeps editable
 * copies of the time window, detection interval and timeout, seeded from the config, and opens
 * bottom sheets to change them. Save converts the chosen labels to seconds and hands them, with
 * the open flag, back to the view model, while cancel restores every field from the config. A
 * four-wheel sheet (start hour and minute, end hour and minute) picks the time window.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.SoundEffectConstants
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.valrovex.basemodule.baseui.ItemRowChoose
import com.valrovex.basemodule.baseui.NetRequestView
import com.valrovex.basemodule.baseui.scaffold.ScaffoldWithTopBar
import com.valrovex.basemodule.baseui.sheet.ModalBottomSheetTitle
import com.valrovex.basemodule.baseui.sheet.OptionSelectorBottomSheet
import com.valrovex.basemodule.baseui.sheet.ScrollSelector
import com.valrovex.basemodule.baseui.sheet.TimeSelectorState
import com.valrovex.basemodule.bean.NetWorkStatusEnum
import com.valrovex.basemodule.ext.clickableNoRipple
import com.valrovex.basemodule.theme.XkAppTheme
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.mymodule.bean.response.MattressLeaveBedOutTimeConfigBean
import com.valrovex.mymodule.viewModel.LeaveBedOutTimeViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun LeaveBedOutTimeSettingFragment(
    navHostController: NavHostController,
    viewModel: LeaveBedOutTimeViewModel = hiltViewModel()
) {
    // The view model's state holder is captured once, and its value is read on every composition,
    // so a newly loaded config flows into the content below.
    val config = remember { viewModel.config }
    // The argument is read from the back stack entry only on first composition, and the wrapper's
    // value is taken at once, so later argument changes are not seen. A missing argument becomes
    // an empty string.
    val pageType: String =
        remember {
            mutableStateOf(
                navHostController.currentBackStackEntry?.arguments?.getString("pageType") ?: ""
            )
        }.value
    // Keyed on the loaded config, so each new config resets the switch: "1" means on, and anything
    // else, including a null config, means off. The same state object is toggled and reset by the
    // content and read by the save lambda at click time.
    val isOpen = remember(config.value) {
        mutableStateOf(
            config.value?.isOpen == "1"
        )
    }
    val request = remember { viewModel.request }
    // Falls back to an empty string when the route has no "careObjectId" argument.
    val careId = remember {
        mutableStateOf(
            navHostController.currentBackStackEntry?.arguments?.getString("careObjectId", "") ?: ""
        )
    }.value
    // The Unit key runs the load only when this composable enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.getLeaveOutTimeConfig(careId, pageType)
    }
    // queryAction repeats the initial load so the request view can retry. saveAction turns the
    // second-based ints into strings and the switch into "1" or "0". The view model receives
    // period, timeout and flag before start and end, not in the lambda's order.
    LevaveBedOutTimeContent(
        navHostController,
        config.value,
        request.value,
        isOpen,
        queryAction = {
            viewModel.getLeaveOutTimeConfig(careId, pageType)
        },
        saveAction = { detectionPeriod, startTime, endTime, timeOut ->
            viewModel.changeMattressOutTimeConfig(
                navHostController,
                careId,
                pageType,
                detectionPeriod.toString(),
                timeOut.toString(),
                if (isOpen.value) "1" else "0",
                startTime,
                endTime
            )
        }
    )
}

@Composable
private fun LevaveBedOutTimeContent(
    controller: NavHostController,
    config: MattressLeaveBedOutTimeConfigBean?, request: NetWorkStatusEnum,
    isOpen: MutableState<Boolean>,
    queryAction: () -> Unit,
    saveAction: (Int, String, String, Int) -> Unit
) {
    // The top bar's back action pops this destination off the navigation stack.
    ScaffoldWithTopBar(title = "离床超时设置", startCallBack = { controller.popBackStack() }) {
        val localView = LocalView.current
        // startTime, endTime and the combined label are keyed on the config object, so a newly
        // delivered config overwrites any unsaved edits to the window.
        val startTime =
            remember(config) { mutableStateOf(config?.startTime) }
        val endTime =
            remember(config) { mutableStateOf(config?.endTime) }
        val untillTime =
            remember(config) { mutableStateOf(config?.startTime + "至" + config?.endTime) }
        // Positions in this list are the selection indices used by the sheet, and the save step
        // parses these same labels back into seconds.
        val detectionPeriodList = listOf(
            "10分钟",
            "20分钟",
            "30分钟",
            "60分钟",
            "3小时",
            "6小时",
            "12小时",
            "24小时"
        )
        // The stored duration, or 600 seconds when absent, is formatted by
        // TimeUtils.timeTransportStr and looked up by exact text. If the result matches no label,
        // indexOf yields -1.
        val detectionPeriodSelect = remember(config) {
            mutableStateOf(
                detectionPeriodList.indexOf(
                    TimeUtils.timeTransportStr(
                        config?.durationTime?.toInt() ?: 600
                    )
                )
            )
        }
        // Recomputed whenever the selected index changes. Index -1 gives an empty label, which the
        // save step turns into 0 seconds.
        val detectionPeriod =
            remember(detectionPeriodSelect.value) {
                mutableStateOf(detectionPeriodList.getOrNull(detectionPeriodSelect.value) ?: "")
            }

        // Recomputed on every composition. It defaults to 3600 seconds when the config or its
        // limit is missing.
        val limitPeriod = config?.limitPeriod?.toInt() ?: 3600
        val timeOutList = listOf(
            "10分钟",
            "20分钟",
            "30分钟",
            "60分钟",
            "3小时",
            "6小时",
            "12小时",
            "24小时"
        )
        // Keyed on the numeric limit rather than the config object, so a new config with the same
        // limit keeps the user's unsaved timeout choice.
        val timeOutSelect = remember(limitPeriod) {
            mutableStateOf(
                timeOutList.indexOf(
                    TimeUtils.timeTransportStr(limitPeriod)
                )
            )
        }
        // Derived on each composition instead of being stored. When the index is -1, the fallback
        // "3分钟" is shown, and saving it yields 3 × 60 = 180 seconds.
        val timeOut = timeOutList.getOrNull(timeOutSelect.value) ?: "3分钟"
        // queryAction is passed as the retry callback, and the trailing lambda holds the whole
        // form shown for the current request status.
        NetRequestView(controller, request, {
            queryAction()
        }) {
            // The three sheet visibility flags are remembered without keys, so they survive config
            // reloads, and each sheet closes itself by clearing its own flag.
            val showDetectionPeriod = remember { mutableStateOf(false) }
            val showTimeOut = remember { mutableStateOf(false) }
            val showUntilTimeSelector = remember { mutableStateOf(false) }
            // Bound to the same isOpen state that the save and cancel handlers read and reset.
            CheckboxText(isFeelOut = isOpen)
            // The row modifier's click is a no-op, so the sheet opens only through onChooseClick.
            ItemRowChoose(
                modifier = Modifier.clickableNoRipple(onClick = {}),
                leftText = "检测时段",
                rightText = untillTime.value, onChooseClick = {
                    showUntilTimeSelector.value = true
                }
            )
            ItemRowChoose(
                modifier = Modifier.clickableNoRipple(onClick = {}), leftText = "检测间隔",
                rightText = detectionPeriod.value, onChooseClick = {
                    showDetectionPeriod.value = true
                }
            )
            ItemRowChoose(
                modifier = Modifier.clickableNoRipple(onClick = {}), leftText = "离床超时",
                rightText = timeOut, onChooseClick = {
                    showTimeOut.value = true
                }
            )
            // The sheet is seeded with the current time and eight hours later (8 × 3600 × 1000
            // ms), not with the stored window. Confirm formats both picks as HH:mm in the default
            // locale and rebuilds the "start至end" label.
            if (showUntilTimeSelector.value) {
                UntilTimeSelectorBottomSheet(
                    modifier = Modifier.clipWithTopRadius(),
                    title = "选择离床检测时间",
                    startTime = Date(),
                    endTime = Date(System.currentTimeMillis() + 8 * 3600 * 1000),
                    onCancel = {
                        showUntilTimeSelector.value = false
                    }, onConfirm = { start, end ->
                        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
                        startTime.value = format.format(start)
                        endTime.value = format.format(end)
                        untillTime.value = startTime.value + "至" + endTime.value
                        showUntilTimeSelector.value = false
                    }
                )
            }
            // Confirming stores the new index, which changes the key of detectionPeriod and so
            // refreshes its label.
            if (showDetectionPeriod.value) {
                OptionSelectorBottomSheet(
                    modifier = Modifier.clipWithTopRadius(),
                    title = "选择离床监测间隔",
                    items = detectionPeriodList,
                    initSelectIndex = detectionPeriodSelect.value,
                    onCancel = {
                        showDetectionPeriod.value = false
                    }, onConfirm = { index ->
                        detectionPeriodSelect.value = index
                        showDetectionPeriod.value = false
                    }
                )
            }
            // Confirming updates timeOutSelect, and timeOut is re-derived from it on the next
            // composition.
            if (showTimeOut.value) {
                OptionSelectorBottomSheet(
                    modifier = Modifier.clipWithTopRadius(),
                    title = "选择离床超时时间",
                    items = timeOutList,
                    initSelectIndex = timeOutSelect.value,
                    onCancel = {
                        showTimeOut.value = false
                    }, onConfirm = { index ->
                        timeOutSelect.value = index
                        showTimeOut.value = false
                    }
                )
            }
            // Save keeps only the digits of each label and multiplies by 3600 for a "小时" suffix or
            // by 60 otherwise: "12小时" becomes 43200 and "30分钟" becomes 1800. A null start or end
            // time is sent as an empty string. Cancel rebuilds every field from the config with
            // the same defaults used at seeding.
            BottomYesOrNoButton(yesText = "保存", noText = "取消", onYesClick = {
                localView.playSoundEffect(SoundEffectConstants.CLICK)
                // 将“10分钟”“3小时”这类文字换算成秒
                val toSeconds = { text: String ->
                    val number = text.filter { it.isDigit() }.toIntOrNull() ?: 0
                    if (text.endsWith("小时")) number * 3600 else number * 60
                }
                saveAction(
                    toSeconds(detectionPeriod.value),
                    startTime.value ?: "",
                    endTime.value ?: "",
                    toSeconds(timeOut)
                )
            }, onNoClick = {
                localView.playSoundEffect(SoundEffectConstants.CLICK)
                // 恢复为当前配置
                isOpen.value = config?.isOpen == "1"
                startTime.value = config?.startTime
                endTime.value = config?.endTime
                untillTime.value = config?.startTime + "至" + config?.endTime
                detectionPeriodSelect.value = detectionPeriodList.indexOf(
                    TimeUtils.timeTransportStr(config?.durationTime?.toInt() ?: 600)
                )
                timeOutSelect.value = timeOutList.indexOf(
                    TimeUtils.timeTransportStr(config?.limitPeriod?.toInt() ?: 3600)
                )
            })
        }
    }
}

/**
 * 选择时间段的底部弹窗
 */
@Composable
fun UntilTimeSelectorBottomSheet(
    modifier: Modifier = Modifier,
    title: String,
    startTime: Date,
    endTime: Date,
    visibleCount: Int = 5,
    onCancel: () -> Unit,
    onConfirm: (Date, Date) -> Unit,
) {
    // navigationBarsPadding keeps the sheet's content above the system navigation bar.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each wheel state is keyed on its Date, so passing a different start or end value builds
        // a fresh state and drops any wheel changes made so far.
        val startUntilState = remember(startTime) { TimeSelectorState(startTime) }
        val endUntilState = remember(endTime) { TimeSelectorState(endTime) }
        // 标题
        ModalBottomSheetTitle(title, onCancel, {
            // The states' times are read only when confirm is pressed, so they reflect the wheel
            // positions at that moment.
            onConfirm(startUntilState.time, endUntilState.time)
        })

        // 滚轮选择器
        UntilTimeSelector(
            modifier = Modifier
                .fillMaxWidth()
                .height(240.dp),
            startState = startUntilState,
            endState = endUntilState,
            visibleCount = visibleCount
        )
    }
}

/**
 * 时间选择器
 */
@Composable
private fun UntilTimeSelector(
    modifier: Modifier,
    startState: TimeSelectorState,
    endState: TimeSelectorState,
    visibleCount: Int = 5
) {
    // Measuring the fixed-height parent gives the row height: maxHeight divided by visibleCount,
    // computed once without a key. For example, 240dp with 5 rows gives 48dp.
    // propagateMinConstraints passes the minimum size on to the overlay box and the wheel row.
    BoxWithConstraints(
        modifier = modifier,
        propagateMinConstraints = true
    ) {
        // 计算每个项目的高度
        val itemHeight = remember { maxHeight / visibleCount }

        // 选中行中间的“至”
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 2 * itemHeight)
                .height(itemHeight),
            contentAlignment = Alignment.TopStart
        ) {
            // The surrounding box is one row tall and padded by two rows on each side, placing "至"
            // on the middle row: with 48dp rows it sits 96dp from the top, the centre row when
            // visibleCount is 5.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = "至",
                color = Color(0xFF333333),
                fontSize = 15.sp
            )
        }
        // Declared after the "至" box, so the wheels draw above it. SpaceEvenly spreads the start
        // and end wheel groups across the width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // 开始时间
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 小时滚轮
                val startHourIndex = remember {
                    // The hour is zero-padded to match the list's text, and indexOf gives -1 if no
                    // entry matches.
                    startState.hourList.indexOf(startState.hour.toString().padStart(2, '0'))
                }
                val startHourInitIndex = remember {
                    // The half-length of the list is rounded down to a whole cycle, and the hour
                    // offset is added, so the wheel starts mid-list with room to scroll both ways.
                    // For instance, a 2400-entry list with 24 per cycle gives 2400 / 2 / 24 × 24 +
                    // 7 = 1207 for hour 7.
                    startState.hourList.size / 2 / startState.hoursSize * startState.hoursSize + startHourIndex
                }
                // The initial index applies only when this list state is first created.
                val startHourListState = rememberLazyListState(startHourInitIndex)
                // Scrolls again to the same computed position. It reruns only when the list state
                // or the selector state instance changes.
                LaunchedEffect(startHourListState, startState) {
                    startHourListState.scrollToItem(
                        startState.hourList.size / 2 / startState.hoursSize * startState.hoursSize +
                                startState.hourList.indexOf(startState.hour.toString().padStart(2, '0'))
                    )
                }
                // The callback stores the wheel's reported index as the hour, and the selected
                // label is not used.
                ScrollSelector(
                    modifier = Modifier
                        .width(50.dp)
                        .fillMaxHeight(),
                    items = startState.hourList,
                    visibleCount = visibleCount,
                    rotation = true,
                    state = startHourListState,
                    onItemSelected = { index, selected ->
                        startState.hourList.let { startState.hour = index }
                    },
                )
                // 分钟滚轮
                val startMinuteIndex = remember {
                    // Same lookup as the hour wheel, against the minute list.
                    startState.minuteList.indexOf(startState.minute.toString().padStart(2, '0'))
                }
                val startMinuteInitIndex = remember {
                    // Same mid-list, cycle-aligned start as the hours, using the minute cycle
                    // length.
                    startState.minuteList.size / 2 / startState.minuteSize * startState.minuteSize + startMinuteIndex
                }
                val startMinuteListState = rememberLazyListState(startMinuteInitIndex)
                // Re-applies the minute position when the list or selector state instance changes.
                LaunchedEffect(startMinuteListState, startState) {
                    startMinuteListState.scrollToItem(
                        startState.minuteList.size / 2 / startState.minuteSize * startState.minuteSize +
                                startState.minuteList.indexOf(startState.minute.toString().padStart(2, '0'))
                    )
                }
                // The reported index is written to the start state's minute.
                ScrollSelector(
                    modifier = Modifier
                        .width(50.dp)
                        .fillMaxHeight(),
                    items = startState.minuteList,
                    visibleCount = visibleCount,
                    rotation = true,
                    state = startMinuteListState,
                    onItemSelected = { index, selected ->
                        startState.minuteList.let { startState.minute = index }
                    },
                )
            }
            // 结束时间
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // 小时滚轮
                val endHourIndex = remember {
                    // The end wheels repeat the start wheels' setup against endState.
                    endState.hourList.indexOf(endState.hour.toString().padStart(2, '0'))
                }
                val endHourInitIndex = remember {
                    // Centres the end hour wheel on a whole cycle boundary plus the current hour's
                    // offset.
                    endState.hourList.size / 2 / endState.hoursSize * endState.hoursSize + endHourIndex
                }
                val endHourListState = rememberLazyListState(endHourInitIndex)
                // Re-applies the end hour position when either key changes.
                LaunchedEffect(endHourListState, endState) {
                    endHourListState.scrollToItem(
                        endState.hourList.size / 2 / endState.hoursSize * endState.hoursSize +
                                endState.hourList.indexOf(endState.hour.toString().padStart(2, '0'))
                    )
                }
                // Writes the reported index into the end state's hour.
                ScrollSelector(
                    modifier = Modifier
                        .width(50.dp)
                        .fillMaxHeight(),
                    items = endState.hourList,
                    visibleCount = visibleCount,
                    rotation = true,
                    state = endHourListState,
                    onItemSelected = { index, selected ->
                        endState.hourList.let { endState.hour = index }
                    },
                )

                // 分钟滚轮
                val endMinuteIndex = remember {
                    // Zero-padded end minute lookup, with -1 when it is absent.
                    endState.minuteList.indexOf(endState.minute.toString().padStart(2, '0'))
                }
                val endMinuteInitIndex = remember {
                    // Cycle-aligned middle start for the end minute wheel.
                    endState.minuteList.size / 2 / endState.minuteSize * endState.minuteSize + endMinuteIndex
                }
                val endMinuteListState = rememberLazyListState(endMinuteInitIndex)
                // Re-applies the end minute position when either key changes.
                LaunchedEffect(endMinuteListState, endState) {
                    endMinuteListState.scrollToItem(
                        endState.minuteList.size / 2 / endState.minuteSize * endState.minuteSize +
                                endState.minuteList.indexOf(endState.minute.toString().padStart(2, '0'))
                    )
                }
                // Writes the reported index into the end state's minute.
                ScrollSelector(
                    modifier = Modifier
                        .width(50.dp)
                        .fillMaxHeight(),
                    items = endState.minuteList,
                    visibleCount = visibleCount,
                    rotation = true,
                    state = endMinuteListState,
                    onItemSelected = { index, selected ->
                        endState.minuteList.let { endState.minute = index }
                    },
                )

            }
        }
    }
}

/**
 * Draws two full-width lines centred in the enclosing box and shifted vertically by their own
 * offsets. With the default zero offsets, the two lines overlap.
 */
@Composable
fun BoxScope.WheelPickerDivider(
    dividerSize: Dp = 1.dp,
    dividerColor: Color = Color(0xFFD8D8D8),
    yOffset1 : Dp = 0.dp,
    yOffset2 : Dp = 0.dp
) {
    HorizontalDivider(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxWidth()
            .offset(0.dp,yOffset1),
        dividerSize, dividerColor
    )
    HorizontalDivider(
        modifier = Modifier
            .align(Alignment.Center)
            .fillMaxWidth()
            .offset(0.dp,yOffset2),
        dividerSize, dividerColor
    )
}


/**
 * Renders the time-window sheet with the current time and eight hours later, and its callbacks do
 * nothing.
 */
@Preview(showBackground = true)
@Composable
private fun WheelPickerDividerPre() {
    UntilTimeSelectorBottomSheet(
        title = "选择离床检测时间",
        startTime = Date(),
        endTime = Date(Date().time + 8 * 3600 * 1000),
        onCancel = {

        }, onConfirm = { startTime, endTime ->

        }
    )
}

/**
 * The theme wrapper is empty, so this preview shows only the background.
 */
@Preview(showBackground = true)
@Composable
fun LeaveBedOutTimeSettingFragmentPre() {
    XkAppTheme {
    }
}
