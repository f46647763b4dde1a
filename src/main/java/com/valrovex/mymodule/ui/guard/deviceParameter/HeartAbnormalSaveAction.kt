/*
 * Adapts a four-int save callback into a no-argument function that supplies heart-rate bounds and
 * converted time texts.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.util.TimeUtils

internal class HeartAbnormalSaveAction(
    private val saveAction: (Int, Int, Int, Int) -> Unit,
    private val chooseDuringTime: String,
    private val afterAlarmTime: String,
    private val chooseHeartMin: MutableState<Int>,
    private val chooseHeartMax: MutableState<Int>
) : Function0<Unit> {
    override fun invoke() {
        // Min and max are read from state at each call, so the latest selections are saved.
        saveAction(
            chooseHeartMin.value,
            chooseHeartMax.value,
            TimeUtils.getTextTime(chooseDuringTime),
            TimeUtils.getTextTime(afterAlarmTime)
        )
    }
}
