/*
 * Appends "1" to "24" to timeList and "1" to "10" to timesList without clearing them, so each call
 * adds the options again.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

internal class TimeOptionsFill(
    private val timeList: MutableList<String>,
    private val timesList: MutableList<String>,
) {
    fun fill() {
        for (i in 1..24) {
            timeList.add(i.toString())
        }
        for (i in 1..10) {
            timesList.add(i.toString())
        }
    }
}
