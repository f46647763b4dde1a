/*
 * Renders the bed-exit timeout settings in Compose. An extension composable lists the current
 * monitoring period and duration as tappable rows, each flagged when it equals the device
 * defaults. A composable-function class draws the full editor: an enable toggle, start and end
 * time selectors, a duration picker and a save button. Both read and write caller-owned
 * MutableState objects for start time, end time, duration text and duration index, so edits made
 * in one place show up in the other and in the caller. Saving converts the duration text to an Int
 * and passes it, with the two time strings, to the injected saveAction.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valrovex.basemodule.theme.bgPageGray
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.mymodule.bean.response.MonitorConfigDefaultBean
import com.valrovex.mymodule.ui.view.ShowDefaultLine
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.mymodule.ui.view.SettingEnableCard
import kotlin.Unit

/**
 * Summary rows for a ColumnScope caller. The click handlers receive the same view, dispose and
 * state objects, so whatever they change is reflected here on the next recomposition.
 */
@Composable
fun ColumnScope.TzLeaveBedOutTimeColumnContent(
    bean: MonitorConfigDefaultBean?,
    showContent: MutableState<String>,
    startTime: MutableState<String>,
    endTime: MutableState<String>,
    view: View,
    dispose: MutableState<Boolean>,
    duringTime: MutableState<String>,
    duringTimeList: List<String>,
    duringIndex: MutableState<Int>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The default marker is shown while the current value matches the device's default config
        ShowDefaultLine(
            title = "离床监测时间",
            endStr = showContent.value,
            showDefault = (bean?.defaultObedAlarm?.let {
                // The period matches only when timePeriod equals start and end joined by a hyphen,
                // e.g. "22:00" and "06:00" give "22:00-06:00". A null bean or null
                // defaultObedAlarm yields false.
                it.timePeriod == "${startTime.value}-${endTime.value}"
            } ?: false),
            clickAction = TzLeaveBedOutShowClick(
                view,
                dispose,
                startTime,
                endTime,
                showContent
            )
        )
        // A half-dp, full-width line in bgPageGray separates the two rows.
        Spacer(
            modifier = Modifier
                .height(0.5.dp)
                .fillMaxWidth()
                .background(bgPageGray)
        )
        // The duration row's handler gets duringTimeList and duringIndex, letting it pick an entry
        // by position rather than by text.
        ShowDefaultLine(
            title = "离床持续时间",
            endStr = duringTime.value,
            showDefault = (bean?.defaultObedAlarm?.let {
                // The duration text is turned into a number by TimeUtils.getTextTime before it is
                // compared with offBedTime, so the flag depends on that conversion. Missing
                // defaults give false.
                it.offBedTime == TimeUtils.getTextTime(duringTime.value)
            } ?: false),
            clickAction = TzLeaveBedOutDuringClick(view, duringTimeList, dispose, duringIndex)
        )
        Spacer(
            modifier = Modifier
                .height(0.5.dp)
                .fillMaxWidth()
                .background(bgPageGray)
        )
    }
}

/**
 * Invoked as a composable lambda. All state is passed in, so the caller keeps the values and can
 * read them after saving. Unlike in the summary function, bean is non-null here.
 */
internal class TzLeaveBedOutTimeColumnContent(
    private val isOpen: MutableState<Boolean>,
    private val saveAction: (Int, StartTime: String, EndTime: String) -> Unit,
    private val duringTime: MutableState<String>,
    private val startTime: MutableState<String>,
    private val endTime: MutableState<String>,
    private val bean: MonitorConfigDefaultBean,
    private val showContent: MutableState<String>,
    private val view: View,
    private val duringTimeList: List<String>,
    private val duringIndex: MutableState<Int>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Delegating to isOpen means the toggle writes straight into the caller's state rather
        // than into local state.
        var isOpen1 by isOpen
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SettingEnableCard(
                "离床超时检测",
                isOpen1,
                {
                    isOpen1 = !isOpen1
                }
            )
            // One flag is shared by both TimeSelectors, so opening either one sets the same value.
            val isShow = remember {
                mutableStateOf(false)
            }
            //收键盘
            DisposableEffect(Unit) {
                // Resetting on leaving composition means a reopened screen does not start with a
                // selector already shown.
                onDispose {
                    isShow.value = false
                }
            }
            Column (
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When the toggle is off, the detail card and hint are dropped, but the save
                // button still sends the current time and duration values.
                if (isOpen1) {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp),
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = dp20,
                                    end = dp20,
                                    top = 20.dp,
                                    bottom = 20.dp
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // A null psaInterval leaves the number out of the label instead of
                            // printing null.
                            val listText = bean.psaInterval
                            var textState by showContent
                            FixSizeText(
                                content = textState,
                                fontSize = 12,
                                textColor = 0xFF444444.toInt(),
                                modifier = Modifier
                                    .weight(1f),
                                minLines = 1,
                                maxLines = 1
                            )
                            NormalSpace(dp8, dp8)
                            Text(
                                text = "停留间隔" + (listText ?: "") + "分钟",
                                color = Color(0xFF888888),
                                fontSize = 12.sp
                            )
                        }
                        NormalDivider()
                        MaxWidthRow(padding = PaddingValues(dp20, dp10)) {
                            NormalText(text = "开始时间")
                            NormalSpace(dp50, 1)
                            TimeSelector(
                                content = startTime,
                                isShow = isShow,
                                width = dp80,
                                show = {
                                    isShow.value = true
                                }
                            )
                        }
                        NormalDivider()
                        MaxWidthRow(padding = PaddingValues(dp20, dp10)) {
                            NormalText(
                                text = "结束时间",
                            )
                            NormalSpace(dp50, 1)
                            TimeSelector(
                                content = endTime,
                                isShow = isShow,
                                width = dp80,
                                show = {
                                    isShow.value = true
                                }
                            )
                        }
                        NormalDivider()
                        // Delegated so that the picker callback updates duringTime and duringIndex
                        // owned by the caller, which also feed the hint text and the save call.
                        var selectState by duringTime
                        var selectIndex by duringIndex
                        MaxWidthRow(padding = PaddingValues(dp20, dp10)) {
                            NormalText(text = "持续超时")
                            NormalSpace(dp50, 1)
                            Text(
                                text = selectState,
                                color = Color(0xFF5D87FE),
                                fontSize = 13.sp,
                                textAlign = TextAlign.Start
                            )
                            Text(
                                text = " （逻辑待定）",
                                color = Color(0xFF888888),
                                fontSize = 10.sp
                            )
                            NormalSpace(width = dp30)
                            NormalSelect(
                                selectIndex,
                                Modifier,
                                selectList = duringTimeList
                            ) {
                                // The immediately invoked lambda stores the index first and then
                                // reads the list at that index, so the index must be a valid
                                // position in duringTimeList. For example, picking 2 sets
                                // duringIndex to 2 and duringTime to duringTimeList[2].
                                selectState = {
                                    selectIndex = it
                                    duringTimeList[selectIndex]
                                }()
                            }
                        }
                    }
                    //提示
                    Text(
                        text = "离床时间在${startTime.value}至${endTime.value}之间，持续${
                            duringTime.value
                        }会触发离床超时报警。",
                        modifier = Modifier
                            .padding(horizontal = 15.dp, vertical = 20.dp),
                        color = Color(0xFF8B8B8B),
                        fontSize = 13.sp
                    )
                }
                // The weighted spacer takes the column's remaining height, pushing the save button
                // below the content.
                Spacer(modifier = Modifier.weight(1f))
                // Only the digits of the duration text are kept, e.g. "15 min" becomes 15. Text
                // with no digits, or digits that overflow Int, sends 0.
                DebounceButton(
                    onClick = {
                        saveAction(
                            duringTime.value.filter { it.isDigit() }.toIntOrNull() ?: 0,
                            startTime.value,
                            endTime.value
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 15.dp,
                            vertical = 20.dp
                        )
                        .height(48.dp)
                ) {
                    Text(text = "保存", fontSize = sp14)
                }
            }
        }
    }
}
