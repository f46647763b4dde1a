package com.valrovex.mymodule.ui.guard.deviceParameter

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hjq.permissions.XXPermissions
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.mymodule.ui.view.SettingEnableCard

class BloodPressureAbnormalSettingContentLambda22(private val openStatus: MutableState<String>, private val saveAction: () -> Unit, private val startTime: MutableState<String>, private val endTime: MutableState<String>, private val startTimeDefault: String, private val endTimeDefault: String, private val remindModeDefault: String, private val remindMode: MutableState<String>) {
    @Composable
    operator fun invoke() {
        Column {
            SettingEnableCard(
                "血压异常提醒",
                openStatus.value == "1"
            ) {
                // Any value other than "1" switches to "1", so an unset status turns on at the
                // first tap.
                openStatus.value = if (openStatus.value == "1") "0" else "1"
            }
            // Hiding the section leaves the time and mode states unchanged, so they are still
            // saved when the reminder is off.
            AnimatedVisibility(visible = openStatus.value == "1") {
                // The label is rebuilt only when either time state changes, e.g. "08:00-20:00".
                val showContent by remember {
                    derivedStateOf {
                        "${startTime.value}-${endTime.value}"
                    }
                }
                Column {
                    val view = LocalView.current
                    var showState = remember {
                        mutableStateOf(false)
                    }
                    // The default tag also matches when both stored times lack a leading zero:
                    // "8:00" and "9:00" count as the defaults "08:00" and "09:00". Values picked
                    // here are always "HH:mm", so they match directly.
                    ShowDefaultCard("监测时间段",
                     showContent,
                        startTime.value == startTimeDefault && endTime.value == endTimeDefault
                     || "0" + startTime.value == startTimeDefault &&  "0" + endTime.value == endTimeDefault){
                        // Taps within 500 ms of each other, keyed by the context's TAG, are
                        // ignored, so a double tap never opens two pickers.
                        if (DebounceUtil.clickEnable(500, (view.context as Context?)?.TAG())) {
                            SelectTimePickDialog.Builder(XXPermissions.findActivity(view))
                                .setConfirmClick {  timer ->
                                    startTime.value = CalendarUtils.millis2String(timer.sTime,"HH:mm")
                                    endTime.value = CalendarUtils.millis2String(timer.eTime,"HH:mm")
                                    }
                                .setCancelListern{
                                    showState.value =false
                                }
                                .show()

                        }
                    }
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 15.dp)
                            .padding(top = 15.dp)
                            .background(Color.White, RoundedCornerShape(15.dp))
                    ) {
                        Text(
                            text = "提醒频率",
                            modifier = Modifier.padding(17.dp),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // The first argument marks which option is the default; "0" means repeats
                        // within two hours remind only once.
                        RadioChooseItem(
                            remindModeDefault == "0",
                            "2小时内重复触发仅提醒一次",
                            remindMode.value == "0"
                        ) {
                            remindMode.value = "0"
                        }
                        RadioChooseItem(
                            remindModeDefault == "1",
                            "每次异常都提醒",
                            remindMode.value == "1"
                        ) {
                            remindMode.value = "1"
                        }
                    }

                }
            }
            // Weight pushes the save button to the bottom only when the Column's height is
            // bounded.
            Spacer(modifier = Modifier.weight(1f))
            // saveAction gets no arguments, so it must read the shared states itself.
            DebounceButton(
                onClick = saveAction,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 20.dp)
                    .height(48.dp)
            ) {
                Text(
                    "保存",
                    softWrap = false,
                    fontSize = 16.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = Color.White
                )
            }

        }
    }

}
