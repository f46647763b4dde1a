/*
 * Renders a vertically scrolling settings form for heart-rate abnormality alerts, with rows for
 * the alert range and the required duration, two choice blocks for low and high heart rate, a
 * dropdown for the quiet period after an alarm, and a save button. The caller owns the range,
 * duration-index and repeat-index states and passes them in. Edits made through the click handlers
 * built here therefore live outside this composable and are read back on each recomposition. The
 * current range and duration are compared with config defaults to build the flag each row passes
 * to ShowDefaultLine. Saving hands the duration text, the after-alarm text and the range states to
 * the handler built by saveClick around saveAction.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.R
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.bean.response.MattressHeartConfigBean
import com.valrovex.mymodule.ui.view.ShowDefaultLine

internal class HeartAbnormalScrollContent(
    private val showContext: String,
    private val config: MattressHeartConfigBean?,
    private val duringTime: List<String>,
    private val saveAction: (Int, Int, Int, Int) -> Unit,
    private val chooseHeartMinState: MutableState<Int>,
    private val chooseHeartMaxState: MutableState<Int>,
    private val afterAlarmTime: String,
    private val view: View,
    private val heartList: List<Int>,
    private val heartMin: Int,
    private val heartMax: Int,
    private val duringIndexState: MutableState<Int>,
    private val repeatTimeList: List<String>,
    private val repeatIndexState: MutableState<Int>,
) : @Composable () -> Unit {
    /**
     * Runs on every recomposition. The dialog flag, the dropdown flag and the two switch
     * selections are kept with remember, so they last only while this content stays in
     * composition.
     */
    @Composable
    override fun invoke() {
        // rememberScrollState keeps the scroll position across recompositions.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(1.dp))

            // The range and duration click handlers both receive this one state object. Because
            // they may hold a reference to it, onDispose sets it back to false when the content
            // leaves composition.
            val isSHowDialog = remember {
                mutableStateOf(false)
            }
            DisposableEffect(Unit) {
                onDispose {
                    isSHowDialog.value = false
                }
            }

            // True only when both chosen bounds equal the configured defaults. A missing config or
            // field falls back to 50 and 120. Example: with config null, min 50 and max 120 give
            // true, while min 55 gives false.
            val chooseRange =
                chooseHeartMinState.value == (config?.defaultLowestHeartRate?.toInt() ?: 50) &&
                        chooseHeartMaxState.value == (config?.defaultHighestHeartRate?.toInt()
                    ?: 120)
            ShowDefaultLine("心率异常范围", showContext, chooseRange,
                heartRangeClick(view, heartList, heartMin, heartMax, isSHowDialog, chooseHeartMinState, chooseHeartMaxState))


            Spacer(modifier = Modifier.height(1.dp))
            // An index outside duringTime falls back to the fixed text, including a negative index
            // or an empty list. This resolved text, not the index, is also what saveClick
            // receives.
            val duringContext = duringTime.getOrNull(duringIndexState.value) ?: "3分钟"
            val during = duringContext.run {
                TimeUtils.getTextTime(this)
            }
            // The text is converted by TimeUtils.getTextTime and compared with the configured
            // default duration, which becomes 0 when config or the field is missing.
            ShowDefaultLine("心率异常持续时间", duringContext, during == (config?.defaultDuration?.toInt() ?: 0),
                heartDurationClick(view, duringTime, isSHowDialog, duringIndexState)
            )

            Spacer(modifier = Modifier.height(5.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(vertical = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "当长者睡在床垫上触发低心率异常时：",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color.Black,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.height(5.dp))
                val lowSwitch = config?.heartRateReminderSwitchLow
                // Keyed on the config's low switch value. A changed config value rebuilds the
                // state from config, while a choice made through lowSwitchSelect survives
                // recompositions as long as that key is unchanged. A null value reaches
                // GuardChooseView as 0.
                val selectBackAction = remember(lowSwitch) {
                    mutableStateOf(config?.heartRateReminderSwitchLow?.toInt())
                }

                // Passed to GuardChooseView beside the current selection, and 0 when config or the
                // field is missing.
                val h1Default = config?.defaultHeartRateReminderSwitchLow?.toInt() ?: 0
                GuardChooseView(h1Default, selectBackAction.value ?: 0, lowSwitchSelect(config, selectBackAction))

            }

            // 当长者睡在床垫上触发高心率异常时
            Spacer(modifier = Modifier.height(5.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(vertical = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "当长者睡在床垫上触发高心率异常时：",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color.Black,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.height(5.dp))
                val highSwitch = config?.heartRateReminderSwitchHigh
                // Keyed the same way as the low block: the state is rebuilt from config only when
                // the high switch value changes.
                val highSleepAction = remember(highSwitch) {
                    mutableStateOf(config?.heartRateReminderSwitchHigh?.toInt())
                }
                // Falls back to 0 like the low default.
                val highDefaultValue = config?.defaultHeartRateReminderSwitchHigh?.toInt() ?: 0

                GuardChooseView(highDefaultValue, highSleepAction.value ?: 0, highSwitchSelect(config, highSleepAction))
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp)
                        .padding(top = 15.dp),
                    text = "· 购买了24小时守护中心服务的人工客服参与，未购买的机器人客服参与\n· 心率呼吸监护垫非医疗器械",
                    color = Color(0xFFF57D3F),
                    fontSize = 13.sp
                )
            }

            Spacer(modifier = Modifier.height(5.dp))
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .padding(vertical = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Drives the DropdownMenu below. The toggle, dismiss and item handlers all receive
                // this same state object, so any of them can open or close the menu.
                val isExpandedOfBox = remember { mutableStateOf(false) }

                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "心率异常报警处理后，",
                        modifier = Modifier.padding(end = 10.dp),
                        color = Color.Black,
                        fontSize = 16.sp
                    )
                    // The Box anchors the DropdownMenu, so the menu opens at the bordered selector
                    // row.
                    Box(contentAlignment = Alignment.TopStart) {
                        Row(
                            modifier = Modifier
                                .border(
                                    width = 0.5.dp,
                                    color = Color(0xFFDADADA),
                                    shape = RoundedCornerShape(15.dp)
                                )
                                .debouncedClickable(onClick = menuToggleClick(isExpandedOfBox))
                                .padding(horizontal = 15.dp, vertical = 5.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Reads the constructor value afterAlarmTime, while the menu items
                            // receive repeatIndexState.
                            Text(afterAlarmTime, color = Color.Black, fontSize = 16.sp)
                            Spacer(modifier = Modifier.width(70.dp))
                            Image(
                                painter = painterResource(id = R.mipmap.img_select_down),
                                contentDescription = "下拉",
                                modifier = Modifier.size(width = 10.dp, height = 7.dp),
                                contentScale = ContentScale.Crop
                            )
                        }
                        // A delegated read of isExpandedOfBox, so the menu recomposes whenever a
                        // handler changes that state.
                        var reviseExpanded by isExpandedOfBox
                        DropdownMenu(
                            expanded = reviseExpanded,
                            onDismissRequest = menuDismissClick(isExpandedOfBox),
                            modifier = Modifier.background(Color.White)
                        ) {
                            repeatTimeMenuItems(repeatTimeList, repeatIndexState, isExpandedOfBox)
                        }
                    }

                }
                Text(
                    text = "再次触发心率异常，不再生成报警事件",
                    modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp),
                    color = Color.Black,
                    fontSize = 16.sp
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            // Uses duringContext after its fallback, so an out-of-range duration index saves the
            // fallback text. afterAlarmTime and both range states are passed as they stand.
            DebounceButton(
                onClick = saveClick(saveAction, duringContext, afterAlarmTime, chooseHeartMinState, chooseHeartMaxState),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 20.dp)
                    .height(48.dp),
                content = saveButtonLabel()
            )
        }
    }
}
