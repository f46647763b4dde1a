/*
 * Renders a scrolling Compose form for breathing-alarm settings: the abnormal rate range, how long
 * the abnormality must last, the slow-breathing and fast-breathing reminder choices, and the
 * repeat window after an alarm is handled. Almost all state lives in holders passed in by the
 * caller, and this class writes to them: the range holders go to the range click handler,
 * duringIndex goes to the duration handler, and repeatIndex is set by the dropdown. Defaults come
 * from the optional config bean, with fixed fallbacks when it or its fields are null. The save
 * button reads the range and duration holders through a remembered callback built around
 * saveAction.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material3.DropdownMenuItem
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
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.basemodule.util.debouncedClickable
import com.valrovex.mymodule.bean.response.MattressBreathConfigBean
import com.valrovex.mymodule.ui.view.ShowDefaultLine

/**
 * The composable entry point is invoke(), so the caller builds an instance with its state holders
 * and then calls it like a function inside composition.
 */
internal class BreathAbnormalSettingsContent(
    private val showContext: String,
    private val config: MattressBreathConfigBean?,
    private val saveAction: (Int, Int, Int, Int) -> Unit,
    private val chooseBreathMin: MutableState<Int>,
    private val chooseBreathMax: MutableState<Int>,
    private val afterAlarmTime: String,
    private val view: View,
    private val breathList: List<Int>,
    private val duringIndex: MutableState<Int>,
    private val duringTime: List<String>,
    private val repeatTimeList: List<String>,
    private val repeatIndex: MutableState<Int>,
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(1.dp))
            // One flag is shared by both the range handler and the duration handler. It is cleared
            // when this content leaves composition, so any handler still holding the holder sees
            // it as false.
            val dialogShown = remember { mutableStateOf(false) }
            DisposableEffect(Unit) { onDispose { dialogShown.value = false } }

            // The rate minimum falls back to 50 when there is no config or no default lowest rate.
            // isRangeDefault applies a fallback of 120 to the maximum in the same way.
            val defaultRateMin = config?.defaultLowestBreathRate?.toInt() ?: 50
            ShowDefaultLine(
                title = "呼吸异常范围",
                endStr = showContext,
                isRangeDefault(defaultRateMin),
                clickAction = breathRangeClick(view, breathList, dialogShown, chooseBreathMin, chooseBreathMax)
            )
            Spacer(modifier = Modifier.height(1.dp))

            val duringTimeIndex = duringIndex.value
            // Keying on the index rebuilds this holder whenever duringIndex changes. An index
            // outside duringTime, such as -1, shows the literal fallback instead of throwing.
            val duringTimeState = remember(duringTimeIndex) {
                mutableStateOf(duringTime.getOrNull(duringTimeIndex) ?: "3分钟")
            }
            // The duration line uses the default style only when the parsed text equals the
            // config's default duration, or 0 when the config or that field is missing.
            val showLine2 = TimeUtils.getTextTime(duringTimeState.value) == (config?.defaultDuration?.toInt() ?: 0)
            ShowDefaultLine(
                title = "呼吸异常持续时间",
                endStr = duringTimeState.value,
                showLine2,
                clickAction = breathDurationClick(view, duringTime, dialogShown, duringIndex)
            )
            Spacer(modifier = Modifier.height(5.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(vertical = 15.dp)
            ) {
                Text(
                    text = "当长者睡在床垫上触发呼吸过缓异常时：",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color.Black,
                    fontSize = 16.sp,
                )
                Spacer(modifier = Modifier.height(5.dp))
                val breathRateReminderSwitchLow = config?.breathRateReminderSwitchLow
                // Keyed on the config's low-rate switch value, so a new value from config throws
                // away any local choice made here. A null value is shown as 0 below.
                val lowValue = remember(breathRateReminderSwitchLow) {
                    mutableStateOf(breathRateReminderSwitchLow?.toInt())
                }
                GuardChooseView(
                    default = lowValue.value ?: 0,
                    alarm = config?.defaultBreathRateReminderSwitchLow?.toInt() ?: 0,
                    chooseAction = breathRateLowSelected(config, lowValue),
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(vertical = 15.dp)
            ) {
                Text(
                    text = "当长者睡在床垫上触发呼吸过快异常时：",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color.Black,
                    fontSize = 16.sp,
                )
                Spacer(modifier = Modifier.height(5.dp))
                val breathRateReminderSwitchHigh = config?.breathRateReminderSwitchHigh
                // Mirrors the low-rate block: the local choice resets whenever the config's
                // high-rate switch value changes, and null is shown as 0.
                val highValue = remember(breathRateReminderSwitchHigh) {
                    mutableStateOf(breathRateReminderSwitchHigh?.toInt())
                }
                GuardChooseView(
                    default = highValue.value ?: 0,
                    alarm = config?.defaultBreathRateReminderSwitchHigh?.toInt() ?: 0,
                    chooseAction = breathRateHighSelected(config, highValue),
                )
                Text(
                    text = "· 购买了24小时守护中心服务的人工客服参与，未购买的机器人客服参与\n" +
                            "· 心率呼吸监护垫非医疗器械",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp)
                        .padding(top = 15.dp),
                    color = Color(0xFFF57D3F),
                    fontSize = 13.sp,
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .padding(vertical = 15.dp)
            ) {
                // This expanded flag is local to the composition and is not part of any caller
                // state, so the menu always starts closed.
                var repeatMenuExpanded by remember { mutableStateOf(false) }
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "呼吸异常报警处理后，",
                        modifier = Modifier.padding(end = 10.dp),
                        color = Color.Black,
                        fontSize = 16.sp,
                    )
                    Box {
                        Row(
                            modifier = Modifier
                                .border(0.5.dp, Color(0xFFDADADA), RoundedCornerShape(15.dp))
                                .debouncedClickable {
                                    repeatMenuExpanded = true
                                }
                                .padding(horizontal = 15.dp, vertical = 5.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The label shows afterAlarmTime exactly as the constructor received
                            // it and does not read repeatIndex, so a new selection appears only
                            // when the caller passes a new string.
                            Text(text = afterAlarmTime, color = Color.Black, fontSize = 16.sp)
                            Spacer(modifier = Modifier.width(70.dp))
                            Image(
                                painter = painterResource(id = com.valrovex.basemodule.R.mipmap.img_select_down),
                                contentDescription = "下拉",
                                modifier = Modifier.size(10.dp, 7.dp),
                                contentScale = ContentScale.Crop
                            )
                        }
                        DropdownMenu(
                            expanded = repeatMenuExpanded,
                            onDismissRequest = { repeatMenuExpanded = false },
                            modifier = Modifier.background(Color.White),
                        ) {
                            // Each item writes its position in repeatTimeList to repeatIndex and
                            // then closes the menu.
                            repeatTimeList.forEachIndexed { index, time ->
                                DropdownMenuItem(
                                    text = { Text(text = time, color = Color.Black) },
                                    onClick = {
                                        repeatIndex.value = index
                                        repeatMenuExpanded = false
                                    })
                            }
                        }
                    }
                }
                Text(
                    text = "再次触发心率异常，不再生成报警事件",
                    modifier = Modifier.padding(horizontal = 15.dp, vertical = 5.dp),
                    color = Color.Black, fontSize = 16.sp
                )
            }
            // The weight pushes the save button toward the bottom when the form is shorter than
            // the available height.
            Spacer(modifier = Modifier.weight(1f))
            DebounceButton(
                onClick = remember(saveAction, chooseBreathMin, chooseBreathMax, duringTimeState, afterAlarmTime) {
                    breathAbnormalSaveClick(saveAction, afterAlarmTime, chooseBreathMin, chooseBreathMax, duringTimeState)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 20.dp)
                    .height(48.dp),
            ) {
                Text(text = "保存", color = Color.White)
            }
        }
    }

    /**
     * Returns true only when both ends match their defaults. With no config, a range of 50 to 120
     * gives true, while 50 to 110 gives false.
     */
    private fun BreathAbnormalSettingsContent.isRangeDefault(defaultRateMin: Int): Boolean {
        return chooseBreathMin.value == defaultRateMin && chooseBreathMax.value == (config?.defaultHighestBreathRate?.toInt() ?: 120)
    }

}
