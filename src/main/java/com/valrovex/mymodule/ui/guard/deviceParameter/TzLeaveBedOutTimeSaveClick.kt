/*
 * Wraps saving as a plain no-argument function. Invoking it reads the current duration, start and
 * end states, then passes TimeUtils.getTextTime of the duration and both times to saveAction.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import com.valrovex.basemodule.util.TimeUtils

class TzLeaveBedOutTimeSaveClick(
    private val saveAction: (Int, String, String) -> Unit,
    private val duringTime: MutableState<String>,
    private val startTime: MutableState<String>,
    private val endTime: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        saveAction.invoke(
            TimeUtils.getTextTime(duringTime.value),
            startTime.value,
            endTime.value
        )
    }
}
