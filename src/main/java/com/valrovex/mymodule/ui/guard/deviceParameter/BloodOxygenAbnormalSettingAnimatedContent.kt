package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Implemented as a composable function type so an instance can serve as AnimatedVisibility
 * content. The MutableState arguments are shared, so selections made here write straight into the
 * caller's state.
 */
internal class BloodOxygenAbnormalSettingAnimatedContent(
    private val startTime: MutableState<String>,
    private val endTime: MutableState<String>,
    private val startTimeDefault: String,
    private val endTimeDefault: String,
    private val remindModeDefault: String,
    private val remindMode: MutableState<String>,
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Remembered so the calculation object is built once. The shown text still updates
        // whenever state read inside it changes.
        val showContent = remember {
            derivedStateOf(
                BloodOxygenAbnormalSettingShowContent(startTime, endTime)
            )
        }

        val view = LocalView.current
        val clickFlag = remember {
            mutableStateOf(false)
        }

        Column(
            Modifier,
            verticalArrangement = Arrangement . Top,
            horizontalAlignment = Alignment . Start
        ) {

            // The zero is prefixed to both values at once, so a pair where only one value lacks it
            // counts as non-default.
            ShowDefaultCard(
                "监测时间段",
                showContent.value,
                // The defaults may carry a leading zero that the current values lack
                (startTime.value == startTimeDefault && endTime.value == endTimeDefault) ||
                        ("0" + startTime.value == startTimeDefault && "0" + endTime.value == endTimeDefault),
                BloodOxygenAbnormalSettingCardClick(view, clickFlag, startTime, endTime)
            )

            Column(
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .padding(top = 15.dp)
                    .background(Color.White, RoundedCornerShape(15.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    text = "提醒频率",
                    modifier = Modifier.padding(17.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )


                // Only "0" and "1" select an option, so any other mode value leaves both
                // unselected. Keyed on the state object, so a handler is rebuilt only when a
                // different state is passed, not when its value changes.
                RadioChooseItem(
                    remindModeDefault == "0",
                    "2小时内重复触发仅提醒一次",
                    remindMode.value == "0",
                    remember(remindMode) {
                        BloodOxygenAbnormalSettingSelectOnce(
                            remindMode
                        )
                    })

                RadioChooseItem(
                    remindModeDefault == "1",
                    "每次异常都提醒",
                    remindMode.value == "1",
                    remember(remindMode) {
                        BloodOxygenAbnormalSettingSelectAlways(
                            remindMode
                        )
                    })
            }
        }
    }
}
