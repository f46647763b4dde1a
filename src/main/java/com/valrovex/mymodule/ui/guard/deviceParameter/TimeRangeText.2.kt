package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

internal class TimeRangeText(private val startTime : MutableState<String> , private val endTime : MutableState<String>) : Function0<String>
{
    override fun invoke(): String {
        // Read fresh on each call, e.g. "08:00" and "18:30" give "08:00-18:30".
        return "${startTime.value}-${endTime.value}"
    }
}
