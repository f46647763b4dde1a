/*
 * Shows two alarm setting rows, the monitoring time period and the sign-abnormality sensitivity,
 * each beside a flag for whether the current value in tzASignAlarmConfig equals the default from
 * bean. Tapping a row opens a bottom sheet that gets the same config state, disposeState and the
 * sheet handle, so edits flow back through those shared states.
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.theme.bgPageGray
import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig
import com.valrovex.mymodule.bean.response.MonitorConfigDefaultBean
import com.valrovex.mymodule.ui.view.ShowDefaultLine
import kotlin.math.max

@Composable
fun ColumnScope.AlarmConfigContent(
    bean: MonitorConfigDefaultBean?,
    tzASignAlarmConfig: MutableState<TzASignAlarmConfig?>,
    timeDesc: State<String>,
    view: View,
    disposeState: MutableState<Boolean>
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Remembered plain lists, not observable state, so filling them does not recompose this
        // content; the time sheet reads their contents when it opens.
        val lowList = remember {
            arrayListOf<String>()
        }
        val highList = remember {
            arrayListOf<String>()
        }

        // Keyed on Unit, so the lists are loaded once when this content enters composition.
        LaunchedEffect(Unit) {
            loadChooseLists(lowList, highList)
        }

        ShowDefaultLine(
            "监测时间段",
            timeDesc.value,
            bean?.defaultSignAlarm?.timePeriod == tzASignAlarmConfig.value?.timePeriod
        ) {
            view.emoBottomSheet {
                TimePeriodSheet(lowList, highList, tzASignAlarmConfig, disposeState, it)
            }.show()
        }
        Spacer(
            modifier = Modifier
                .height(0.5.dp)
                .fillMaxWidth()
                .background(bgPageGray)
        )
        val chooseList = listOf("低", "中", "高")
        // Re-created when the stored value changes; 1, 2 and 3 map to the three labels, while null
        // or any other number shows the lowest, e.g. 2 gives "中".
        val valueDesc = remember(tzASignAlarmConfig.value?.value) {
            derivedStateOf {
                when (tzASignAlarmConfig.value?.value) {
                    1 -> "低"
                    2 -> "中"
                    3 -> "高"
                    else -> "低"
                }
            }
        }
        // The default sensitivity is never lower than 1
        ShowDefaultLine(
            "体征异常灵敏度",
            valueDesc.value,
            max(1, bean?.defaultSignAlarm?.value ?: 0) == (tzASignAlarmConfig.value?.value
                ?: 0)
        ) {
            // This sheet sets systemCancellable and draggable to false, so it is not closed by the
            // system cancel action or by dragging.
            view.emoBottomSheet(
                systemCancellable = false,
                draggable = false,
                handleBar = { SheetHandleBar() }
            ) {
                ChooseListSheet(chooseList, tzASignAlarmConfig, disposeState, it)
            }.show()
        }
    }
}
