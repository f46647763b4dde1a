package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** One day of the week on the repeat picker; the companion holds the seven days it shows. */
class WeekDaySelected(val title: String) {
    val selected: MutableState<Boolean> = mutableStateOf(false)

    companion object {
        private val days = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日").map { WeekDaySelected(it) }

        /** Selects the days named in [titles] (separated by 、), clears the others, and returns all seven. */
        fun changeSelectedState(titles: String): List<WeekDaySelected> {
            val chosen = titles.split("、")
            days.forEach { it.selected.value = it.title in chosen }
            return days
        }

        /** The selected days as their numbers, 1 (Monday) to 7, comma-separated; empty when none is. */
        fun getSelectedDay(): String =
            days.withIndex().filter { it.value.selected.value }.joinToString(",") { "${it.index + 1}" }
    }
}
