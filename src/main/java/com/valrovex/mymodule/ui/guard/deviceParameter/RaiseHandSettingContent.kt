/*
 * Draws the settings screen body as a composable function object: an enable card bound to a string
 * flag, a time-range card shown only while enabled, and a debounced save button at the bottom. The
 * flag, start and end states are owned by the caller and shared with the toggle and time-click
 * handlers. A local picker flag is created here and handed to both the dispose effect and the
 * time-click handler.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.mymodule.ui.view.SettingEnableCard

private class RaiseHandSettingContent(
    private val open: MutableState<String>,
    private val startTime: MutableState<String>,
    private val endTime: MutableState<String>,
    private val showDefault: Boolean,
    private val saveAction: () -> Unit,
    private val view: View,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val showTimePicker = remember { mutableStateOf(false) }

        // Keyed on Unit, so the effect is set up once and disposed only when this content leaves
        // composition.
        DisposableEffect(Unit, remember { RaiseHandDisposeEffect(showTimePicker) })

        // Recomputes only when open changes, so isOpen.value is true exactly when open holds "1".
        val isOpen = remember { derivedStateOf(IsOpenState(open)) }

        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            // Keyed on open, so passing a different state holder rebuilds the handler instead of
            // writing to the old one.
            val onToggle = remember(open) { RaiseHandToggle(open, isOpen) }
            SettingEnableCard(
                "抬腕亮屏设置",
                isOpen.value,
                onToggle
            )

            if (isOpen.value) {
                // Example: start "8" and end "20" render "08:00-20:00"; values of two or more
                // digits pass through padStart unchanged.
                ShowDefaultCard("抬腕亮屏时间", "${startTime.value.padStart(2, '0')}:00-${endTime.value.padStart(2, '0')}:00", showDefault, RaiseHandTimeClick(view, startTime, endTime, showTimePicker))
            }
            // Takes all leftover column height, pushing the save button to the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // Keyed on saveAction, so a new callback gets a new wrapper rather than a stale one.
            val action = remember(saveAction) { RaiseHandSaveAction(saveAction) }
            DebounceButton(onClick = action, modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp, horizontal = 15.dp)
                .height(48.dp)) {
                Text(text = "保存")
            }
        }
    }
}
