package com.valrovex.mymodule.ui.guard.deviceParameter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CalendarUtils {
    /** Formats [millis] by [pattern] in the device's time zone, e.g. "HH:mm" gives "08:00". */
    fun millis2String(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
