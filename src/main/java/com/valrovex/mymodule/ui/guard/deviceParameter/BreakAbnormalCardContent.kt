/*
 * Builds the break-abnormal card's column content: one settings line with the period text that
 * opens the time-range bottom sheet when tapped.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.valrovex.mymodule.bean.normal.TzASignAlarmConfig
import com.valrovex.mymodule.bean.response.MonitorConfigDefaultBean
import com.valrovex.mymodule.ui.view.ShowDefaultLine

/**
 * The default flag uses Kotlin equality, so it is also true when both periods are null.
 */
@Composable
internal fun BreakAbnormalCardContent(
    defaultConfig: MonitorConfigDefaultBean?,
    config: MutableState<TzASignAlarmConfig?>,
    timeDesc: State<String>,
    view: View,
    disposeState: MutableState<Boolean>,
): @Composable (ColumnScope.() -> Unit) = {

    val insit = remember {
        // Both lists survive recomposition and are filled once by the effect keyed on Unit.
        ArrayList<String>()
    }

    val weeks = remember { ArrayList<String>() }

    LaunchedEffect(Unit) { TzBreakAbnormalTimeListFiller(insit, weeks)(this) }

    ShowDefaultLine(
        "监测时间段",
        timeDesc.value,
        defaultConfig?.defaultBreathAlarm?.timePeriod == config.value?.timePeriod,
        BreakAbnormalSheetLauncher(view, disposeState, config),
    )
}
