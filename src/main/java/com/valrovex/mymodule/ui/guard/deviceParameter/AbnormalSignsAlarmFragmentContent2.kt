/*
 * Builds the abnormal-signs alarm settings screen from a shared config state, an open flag and a
 * save callback. Taps on the enable card go to toggleAlarmOpen with the same config and flag
 * states. The settings card and its notice are composed only while the flag is true. The screen
 * also owns an error flag that AlarmConfigContent reads and that disposeAlarmView receives when
 * the screen leaves composition.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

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
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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

// Body of the abnormal-signs alarm screen: enable switch, settings card shown only
// while the alarm is on, and the save button pinned to the bottom.
@Composable
internal fun AbnormalSignsAlarmFragmentBody(
    tzASignAlarmConfig: MutableState<TzASignAlarmConfig?>,
    isOpen: State<Boolean>,
    save: () -> Unit,
    bean: MonitorConfigDefaultBean?,
    timeDesc: State<String>,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SettingEnableCard(
            "体征异常报警设置",
            isOpen.value,
            { toggleAlarmOpen(tzASignAlarmConfig, isOpen) },
        )
        // Held in the parent rather than inside the card, so it survives the card leaving and
        // re-entering composition when the alarm is switched.
        val showError = remember { mutableStateOf(false) }
        // Read during composition because composition locals cannot be read from the card's
        // content lambda.
        val view = LocalView.current
        // The Unit key means the effect starts once on entering composition and disposes once on
        // leaving, not on each recomposition.
        DisposableEffect(Unit) {
            onDispose {
                disposeAlarmView(showError)
            }
        }
        // Turning the alarm off removes the card and the notice, but the config state passed in is
        // left as it is.
        if (isOpen.value) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp),
                content = {
                    AlarmConfigContent(
                        bean,
                        tzASignAlarmConfig,
                        timeDesc,
                        view,
                        showError,
                    )
                },
            )
            Text(
                text = "提醒：若在设定时间段内，体征监护仪监测长者的呼吸和心率变化，接近生命体征迹象没有时，发出生命体征异常报警。",
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
                color = Color(0xFF8B8B8B),
                fontSize = 13.sp,
            )
        }
        // The weighted spacer takes the vertical space left over, pushing the button to the end of
        // the column.
        Spacer(modifier = Modifier.weight(1f))
        // The button is shown whether or not the alarm is open, so save can run with the alarm
        // off.
        DebounceButton(
            onClick = save,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 20.dp)
                .height(48.dp),
        ) {
            Text(text = "保存")
        }
    }
}
