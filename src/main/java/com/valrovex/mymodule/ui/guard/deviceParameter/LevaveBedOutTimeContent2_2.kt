/*
 * Renders the leave-bed timeout settings screen from state holders that the caller owns. A switch
 * flips isOpen. Only while isOpen is on does the screen show the StartAndEndTime card and a
 * summary sentence built from the current start, end and duration values plus afterAlarmTime. The
 * card receives the same MutableState objects, so edits made there recompose the summary here. The
 * confirm button reads those values at click time and passes them to saveAction, cutting the
 * duration and after-alarm strings down to their digits.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.mymodule.bean.response.MattressLeaveBedOutTimeConfigBean
import com.valrovex.mymodule.ui.view.SettingEnableCard

/**
 * Content of the leave-bed timeout setting page: enable switch, time settings card,
 * summary text and the save button.
 */
internal class LevaveBedOutTimeContent2_2(
    private val isOpen: MutableState<Boolean>,
    private val afterAlarmTime: String,
    private val saveAction: (Int, String, String, Int) -> Unit,
    private val duringTime: MutableState<String>,
    private val startTime: MutableState<String>,
    private val endTime: MutableState<String>,
    private val config: MattressLeaveBedOutTimeConfigBean,
    private val duringTimeList: List<String>,
    private val showContent: MutableState<String>,
    private val view: View,
    private val duringIndex: MutableState<Int>,
    private val repeatTimeList: List<String>,
    private val repeatIndex: MutableState<Int>,
) {
    @Composable
    fun content2() {
        // The outer column stacks the enable switch above everything else, so the switch stays
        // visible whether or not detection is on.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The callback ignores the Boolean it is given and inverts the stored value, so every
            // change event simply flips isOpen.
            SettingEnableCard(
                title = "离床超时检测",
                isOpen = isOpen.value,
                onCheckedChange = {
                    isOpen.value = !isOpen.value
                }
            )
            // This flag is remembered only while this content stays in composition, and it is
            // handed to StartAndEndTime so that the card and this screen share one flag.
            val dialogOpen = remember {
                mutableStateOf(false)
            }
            // Keyed on Unit, this effect is not restarted by recomposition. Its onDispose resets
            // the flag once, when the content leaves composition.
            DisposableEffect(key1 = Unit) {
                onDispose {
                    dialogOpen.value = false
                }
            }
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When detection is off, the card and summary are skipped, but the confirm button
                // below still shows and saves the current values.
                if (isOpen.value) {
                    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp)) {
                        StartAndEndTime(
                            config = config,
                            duringTimeList = duringTimeList,
                            afterAlarmTime = afterAlarmTime,
                            showContent = showContent,
                            startTime = startTime,
                            endTime = endTime,
                            view = view,
                            dialogOpen = dialogOpen,
                            duringTime = duringTime,
                            duringIndex = duringIndex,
                            repeatTimeList = repeatTimeList,
                            repeatIndex = repeatIndex,
                        )
                    }
                    // Values are inserted verbatim, so the summary shows exactly what the state
                    // strings hold, including any units inside them.
                    val content =
                        "离床时间在${startTime.value}至${endTime.value}之间，持续${duringTime.value}会触发离床超时报警。报警处理后，${afterAlarmTime}内异常将不再报警。"
                    Text(
                        text = content,
                        modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
                        color = Color(0xFF8B8B8B),
                        fontSize = 13.sp,
                    )
                }
                // Takes the vertical space left in this column, so the button is laid out after
                // it.
                Spacer(modifier = Modifier.weight(1f))
                // Each string keeps only its digits before parsing. For example, "30min" becomes
                // 30, "1h30" becomes 130 because the digits are joined, and a string with no
                // digits, or too many to fit an Int, becomes 0.
                DebounceButton(
                    onClick = {
                        saveAction.invoke(
                            duringTime.value.filter { it.isDigit() }.toIntOrNull() ?: 0,
                            startTime.value,
                            endTime.value,
                            afterAlarmTime.filter { it.isDigit() }.toIntOrNull() ?: 0,
                        )
                    },
                    modifier = Modifier.fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 20.dp).height(48.dp)
                ) {
                    Text(text = "确认")
                }
            }
        }
    }
}
