/*
 * Builds the breathing-abnormality alarm settings as one scrolling column: an enable switch, then,
 * only while isOpen is true, a detail card, three sensitivity choices and a hint, and last a save
 * button. Each edit is written back into the shared config state as a copy, and persisting it is
 * left to the save callback. The level shown as chosen is read back from config.value.value, so
 * the choices follow config.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valrovex.basemodule.util.DebounceButton
import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig
import com.valrovex.mymodule.bean.response.MonitorConfigDefaultBean
import com.valrovex.mymodule.ui.view.SettingEnableCard

/**
 * config may hold null; then the level reads as 0 and the normal card shows as chosen, and card
 * clicks leave config null because copy is reached through a safe call.
 */
@Composable
internal fun TzBreakAbnormalColumnContent(
    config: MutableState<TzASignAlarmConfig?>,
    isOpen: State<Boolean>,
    bean: MonitorConfigDefaultBean?,
    save: () -> Unit,
    timeDesc: State<String>,
) {
    Column(
        Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SettingEnableCard(
            "呼吸异常报警设置",
            isOpen.value,
            // The switch shows isOpen; a click flips isOpen on a copy of config, so the new
            // instance is seen as a change.
            TzBreakAbnormalToggleOpenAction(config, isOpen)
        )
        val showBreathAlarmVoiceDialog = remember { mutableStateOf(false) }
        // Holds the hosting View from LocalView, handed unchanged with the flag above to the
        // detail card content.
        val context = LocalView.current
        // Keyed on Unit: the flag is raised when this content leaves, which closes the period
        // sheet it opened.
        DisposableEffect(Unit) {
            onDispose {
                showBreathAlarmVoiceDialog.value = true
            }
        }
        // With the switch off, the detail card, sensitivity cards and hint leave composition, but
        // the save button below still shows.
        if (isOpen.value) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),
                content = BreakAbnormalCardContent(bean, config,timeDesc, context, showBreathAlarmVoiceDialog)
            )
            // The result triggers recomposition only when the level changes.
            val level by remember { derivedStateOf { config.value?.value ?: 0 } }
            // Sensitivity level the device uses by default: 0/1 normal, 2 medium, 3 high
            val payload = bean?.defaultBreathAlarm?.value ?: 0
            // The third argument is true here for payload 0 or 1 (a null bean also gives 0), and
            // the sixth for level 0 or 1, so a stored 0 shows this card as chosen.
            TzDefineCard(
                "正常灵敏度",
                payload <= 1,
                "呼吸率≥25，总时长超过4分30秒触发报警",
                "呼吸率≤6，两次持续时长10秒或总时长超过4分钟触发报警",
                level == 1 || level == 0,
                {
                    // Choosing normal stores 1, never 0, so a config holding 0 becomes 1 after
                    // this click while the same card stays chosen.
                    config.value = config.value?.copy(value = 1)
                }
            )
            // Payload 2 makes only this card's third argument true, and level 2 makes only this
            // card the chosen one.
            TzDefineCard(
                "中灵敏度",
                payload == 2,
                "呼吸率≥23，总时长超过4分钟触发报警",
                "呼吸率≤6，两次持续时长超过10秒或总时长超过2分30秒触发报警",
                level == 2,
                {
                    config.value = config.value?.copy(value = 2)
                }
            )
            TzDefineCard(
                "高灵敏度",
                payload == 3,
                "呼吸率≥22，总时长超过2分30秒触发报警",
                "呼吸率≤8，两次持续时长超过10秒或总时长超过1分钟触发报警",
                level == 3,
                {
                    config.value = config.value?.copy(value = 3)
                }
            )
            Text(
                "推荐使用正常灵敏度，准确性更高，误报率最低",
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .padding(top = 20.dp),
                fontSize = 13.sp,
                color = Color(0xFF8B8B8B)
            )
        }
        Spacer(
            Modifier.weight(1f)
        )
        // Shown whatever the switch state; the click goes straight to save, with no check of
        // config here.
        DebounceButton(
            onClick = save,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 20.dp)
                .height(48.dp)
        ) {
            Text(text = "保存", fontSize = 16.sp, color = Color.White)
        }
    }
}
