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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valrovex.basemodule.theme.bgPageGray
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.mymodule.bean.response.MonitorConfigDefaultBean
import com.valrovex.mymodule.ui.view.ShowDefaultLine

/**
 * Renders the leave-bed monitoring period and duration rows. With a null bean or a null
 * defaultObedAlarm, neither row shows the default marker.
 */
@Composable
fun ColumnScope.TzLeaveBedOutTimeColumnContent(
    bean: MonitorConfigDefaultBean?,
    showContent: MutableState<String>,
    startTime: MutableState<String>,
    endTime: MutableState<String>,
    view: View,
    dispose: MutableState<Boolean>,
    duringTime: MutableState<String>,
    duringTimeList: List<String>,
    duringIndex: MutableState<Int>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The default marker is shown while the current value matches the device's default config
        ShowDefaultLine(
            title = "离床监测时间",
            startContent = showContent.value,
            isShowDefaultIcon = (bean?.defaultObedAlarm?.let {
                // The start and end values are joined with a hyphen and must equal timePeriod
                // exactly, so any formatting difference hides the marker.
                it.timePeriod == "${startTime.value}-${endTime.value}"
            } ?: false),
            textClick = TzLeaveBedOutShowClick(
                view,
                dispose,
                startTime,
                endTime,
                showContent
            )
        )
        Spacer(
            modifier = Modifier
                .height(0.5.dp)
                .fillMaxWidth()
                .background(bgPageGray)
        )
        ShowDefaultLine(
            title = "离床持续时间",
            startContent = duringTime.value,
            isShowDefaultIcon = (bean?.defaultObedAlarm?.let {
                // The duration text goes through the same TimeUtils.getTextTime conversion as the
                // save action, so the marker matches the value that would be saved.
                it.offBedTime == TimeUtils.getTextTime(duringTime.value)
            } ?: false),
            textClick = TzLeaveBedOutDuringClick(view, duringTimeList, dispose, duringIndex)
        )
        Spacer(
            modifier = Modifier
                .height(0.5.dp)
                .fillMaxWidth()
                .background(bgPageGray)
        )
    }
}
