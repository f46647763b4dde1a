/*
 * When invoked, packs the current leave-bed settings into one saveAction call. The duration and
 * repeat-alarm text are converted to integers with TimeUtils.getTextTime, and a missing start or
 * end time is filled with midnight.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.util.TimeUtils

@Suppress("unused","LocalVariableName")
class LeaveBedOutTimeSaveAction(
    private val saveAction:(duration:Int,startTime:String,endTime:String,afterTime:Int)->Unit,
    private val afterAlarmTime:String,
    private val duringTime: MutableState<String>,
    private val startTime: MutableState<String?>,
    private val endTime: MutableState<String?>
):()->Unit{
    override fun invoke() {
        val duration = TimeUtils.getTextTime(duringTime.value)
        // The state is read at call time, so the latest picks are sent; a null start or end
        // becomes 00:00.
        val startTime = startTime.value ?: "00:00"
        val endTime = endTime.value ?: "00:00"
        saveAction(duration, startTime, endTime, TimeUtils.getTextTime(afterAlarmTime))
    }
}
