/*
 * Builds "start-end" from the two shared time states, read fresh on each call; a null side shows
 * as "null".
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

internal class TimeRangeText(
    private val startTime: MutableState<String?>,
    private val endTime: MutableState<String?>,
) : () -> String {
    override operator fun invoke(): String {
        return "${startTime.value}-${endTime.value}"
    }
}
