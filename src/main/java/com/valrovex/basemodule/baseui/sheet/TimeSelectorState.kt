/*
 * Holds a date-time picker's selected year, month, day, hour and minute as Compose int states,
 * seeded from a Date. The day list and day count are derived from year and month, so they refresh
 * when either changes. `time` rebuilds a Date from the five fields through one shared Calendar.
 * The secondary constructor limits the year, month and day options to a start–end range.
 */
package com.valrovex.basemodule.baseui.sheet

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf

import com.valrovex.basemodule.util.DateTimeUtils

import java.util.Calendar
import java.util.Date

class TimeSelectorState(
    private val initTime: Date
) {
    private val calendar: Calendar = Calendar.getInstance().apply { time = initTime }
    private val yearState: MutableIntState = mutableIntStateOf(calendar.get(Calendar.YEAR))
    private val monthState: MutableIntState= mutableIntStateOf(calendar.get(Calendar.MONTH) + 1)
    private val dayState: MutableIntState= mutableIntStateOf(calendar.get(Calendar.DAY_OF_MONTH))
    private val hourState: MutableIntState= mutableIntStateOf(calendar.get(Calendar.HOUR_OF_DAY))
    private val minuteState: MutableIntState= mutableIntStateOf(calendar.get(Calendar.MINUTE))


    var year: Int
        get() { return yearState.intValue }
        set(value) {
            yearState.intValue = value
        }

    var month: Int
        get() { return monthState.intValue }
        set(value) {
            monthState.intValue = value
        }

    var day: Int
        get() { return dayState.intValue }
        set(value) {
            dayState.intValue = value
        }

    var hour: Int
        get() { return hourState.intValue }
        set(value) {
            hourState.intValue = value
        }

    var minute: Int
        get() { return minuteState.intValue }
        set(value) {
            minuteState.intValue = value
        }

    var yearList:List<String>  = DateTimeUtils.getYearsList()
    var monthList: List<String> = DateTimeUtils.getMonthsList()
    /**
     * Reads year and month inside derivedStateOf, so setting either one recomputes the day list.
     */
    var dayList: State<List<String>>  = derivedStateOf {
        DateTimeUtils.getDaysList(year, month)
    }
    val hourList: List<String>  = DateTimeUtils.getHoursList()
    val minuteList: List<String> = DateTimeUtils.getMinutesList()

    var yearsSize:Int = DateTimeUtils.getYearsSize()
    var monthsSize:Int = DateTimeUtils.getMonthsSize()
    var daysSize:State<Int> = derivedStateOf {
        DateTimeUtils.getDaysSize(year,month)
    }
    val hoursSize: Int = DateTimeUtils.getHoursSize()
    val minuteSize:Int = DateTimeUtils.getMinutesSize()

    /**
     * Mutates the shared calendar on each recompute; seconds and milliseconds are untouched by
     * this set call, so they keep initTime's values.
     */
    private val timeState: State<Date> = derivedStateOf {
        calendar.set(year, month - 1, day, hour, minute)
        calendar.time
    }

    val time: Date
        get() = timeState.value

    /**
     * Delegates with endTime, so the first selection is endTime. The primary constructor's lists
     * are built first and then replaced by the range-bound "years" and "months" lists.
     */
    constructor(startTime: Date,endTime: Date): this(endTime){
        val map = DateTimeUtils.calculateTimeInterval(startTime, endTime)
        yearList = map["years"] as List<String>
        monthList  = map["months"] as List<String>

        dayList = derivedStateOf {
            DateTimeUtils.getDaysListByStartEnd(startTime,endTime,year, month)
        }

        yearsSize = (map["years"] as List<String>).size
        monthsSize = (map["months"] as List<String>).size
        // Rebuilds the bounded day list only to take its size.
        daysSize = derivedStateOf {
            DateTimeUtils.getDaysListByStartEnd(startTime,endTime,year,month).size
        }
    }
}
