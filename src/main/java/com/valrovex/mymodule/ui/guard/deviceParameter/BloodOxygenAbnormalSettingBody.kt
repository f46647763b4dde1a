/*
 * Builds the body of the blood-oxygen abnormality reminder settings: an on/off card, time and
 * reminder-mode settings shown only while the reminder is on, and a debounced save button. The
 * on/off state is a "1"/"0" string in caller-owned MutableState, so toggling it recomposes the
 * card and animates the settings in or out.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.mymodule.ui.view.SettingEnableCard

/**
 * All states belong to the caller, which reads them when saveAction runs. This body only displays
 * and edits them.
 */
@Composable
internal fun BloodOxygenAbnormalSettingBody(
    openStatus: MutableState<String>,
    saveAction: () -> Unit,
    startTime: MutableState<String>,
    endTime: MutableState<String>,
    startTimeDefault: String,
    endTimeDefault: String,
    remindModeDefault: String,
    remindMode: MutableState<String>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Switches the reminder between enabled ("1") and disabled ("0")
        val change = remember(openStatus) {
            { openStatus.value = if (openStatus.value == "1") "0" else "1" }
        }
        SettingEnableCard(
            title = "血氧异常提醒",
            isOpen = if (openStatus.value == "1") true else false,
            change
        )


        // Hiding the section leaves the time and mode states unchanged, so they come back as they
        // were.
        AnimatedVisibility(visible = openStatus.value == "1") {
            remindModeSettings(
                startTime,
                endTime,
                startTimeDefault,
                endTimeDefault,
                remindModeDefault,
                remindMode
            )
        }
        // Takes the Column's leftover height, pushing the save button to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        // Keeps one lambda across recompositions until saveAction changes.
        val save = remember(saveAction) { { saveAction() } }
        DebounceButton(
            onClick = save,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 20.dp)
                .height(48.dp),
        ) {
            Text(text = "保存", fontSize = 18.sp, color = Color.White)
        }
    }
}
