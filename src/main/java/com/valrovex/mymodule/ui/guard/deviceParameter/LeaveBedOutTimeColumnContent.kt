/*
 * Builds the leave-bed settings column as three tappable rows separated by thin gray dividers,
 * each showing a current value and a flag for whether it equals the config default. Tapping the
 * first two rows hands the constructor's MutableState holders to ShowStartTimeSheet and
 * ShowDurationSheet. The third row builds its own picker sheet. Picks land in state the caller
 * owns.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.qhplus.emo.modal.emoBottomSheet
import com.valrovex.basemodule.baseui.BottomSheetChoose
import com.valrovex.basemodule.theme.bgPageGray
import com.valrovex.basemodule.util.TimeUtils
import com.valrovex.mymodule.bean.response.MattressLeaveBedOutTimeConfigBean
import com.valrovex.mymodule.ui.view.ShowDefaultLine

/**
 * Keeps no state of its own; every value shown or picked is read from or written to holders passed
 * in, so recomposition follows the caller's state.
 */
@Suppress("unused", "LocalVariableName", "OPT_IN_ARGUMENT_IS_NOT_MARKER")
class LeaveBedOutTimeColumnContent(
    private val config: MattressLeaveBedOutTimeConfigBean?,
    private val duringTimeList: List<String>,
    private val afterAlarmTime:String,
    private val showContent: MutableState<String>,
    private val startTime: MutableState<String?>,
    private val endTime: MutableState<String?>,
    private val view: View,
    private val dispose: MutableState<Boolean>,
    private val duringTime: MutableState<String>,
    private val duringIndex: MutableState<Int>,
    private val repeatTimeList: List<String>,
    private val repeatIndex:MutableState<Int>
){

    @Composable
    fun ColumnScope.Content() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The flag is true only when both start and end match the config defaults; with a null
            // config it is true only while both times are still null.
            ShowDefaultLine("离床监测时间", showContent.value, startTime.value == config?.defaultStartTime && endTime.value == config?.defaultEndTime) {
                ShowStartTimeSheet(view, dispose, startTime, endTime, showContent)
            }
            Spacer(modifier = Modifier.height(0.5.dp).fillMaxWidth().background(bgPageGray))
            // The flag uses the list entry at duringIndex, not the displayed duringTime text, and
            // falls back to the 60-minute label when the index is out of range; a null config or
            // defaultTime makes it false, since an Int never equals null.
            ShowDefaultLine("离床持续时间", duringTime.value, TimeUtils.getTextTime(duringTimeList.getOrElse(duringIndex.value) { "60分钟" }) == config?.defaultTime?.toInt() ) {
                ShowDurationSheet(view, duringTimeList, dispose, duringIndex)
            }
            Spacer(modifier = Modifier.height(0.5.dp).fillMaxWidth().background(bgPageGray))
            // With a null config the default counts as 0, so the flag is true whenever
            // afterAlarmTime converts to 0.
            ShowDefaultLine("重复报警时间", afterAlarmTime, TimeUtils.getTextTime(afterAlarmTime) == (config?.defaultLimitPeriod?.toInt() ?: 0)) {
                // Neither system cancel nor dragging closes this sheet, so it closes only through
                // the cancel callback or a selection.
                view.emoBottomSheet(
                    systemCancellable = false,
                    draggable = false,
                    handleBar = {}
                ) { emoModal ->
                    LaunchedEffect(Unit) {
                        // Runs once when the sheet content enters composition, passing the dispose
                        // flag and this modal to disposeEmoModal.
                        disposeEmoModal(dispose,emoModal)
                    }
                    BottomSheetChoose(
                        title = "重复报警时间",
                        list = repeatTimeList,
                        current = repeatIndex.value,
                        showContent = { it }, null, 3, "", cancel = { emoModal.dismiss() }
                    ) {
                        // The index is stored before dismissing; the row text still comes from
                        // afterAlarmTime, a constructor value that this write does not change.
                        repeatIndex.value = it
                        emoModal.dismiss()
                    }
                }.show()
            }

        }
    }

}
