/*
 * Fills both lists with hourly time labels.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal fun fillTimeList(timeList: MutableList<String>, outputList: MutableList<String>) {
    for (i in 0..24) {
        timeList.add(i.toString().padStart(2, '0') + ":00")
    }
    // The loop ends at 24:00, so dropping it leaves 00:00 through 23:00.
    timeList.removeLastOrNull()
    outputList.addAll(timeList)
}
