/*
 * Appends hourly labels for a full day to the first list, then copies that whole list into the
 * second.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import kotlinx.coroutines.CoroutineScope

internal class TzBreakAbnormalTimeListFiller(
    private val timeList: MutableList<String>,
    private val timeList2: MutableList<String>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The range is inclusive, so it yields 25 labels, "00:00" through "24:00".
        for (i in (0..24)) {
            timeList.add("${i.toString().padStart(2, '0')}:00")
        }
        // Drops the trailing "24:00", leaving 24 labels; calling again appends another set.
        timeList.removeLastOrNull()
        timeList2.addAll(timeList)
    }
}
