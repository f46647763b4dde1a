package com.valrovex.basemodule.util

/** Which wheels a time picker shows. */
enum class TimeType {
    DATE_TIME, DATE, TIME, YEAR, MONTH, DAY, YEAR_MONTH, MONTH_DAY
}
