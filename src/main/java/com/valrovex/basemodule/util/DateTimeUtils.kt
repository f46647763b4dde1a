/*
 * Builds zero-padded string lists for year, month, day, hour and minute pickers, and does date
 * arithmetic on java.util.Calendar. The picker getters repeat one fixed range to 1000 entries by
 * index modulo size, while the size getters return the length of one cycle, so a picker position
 * maps back to a value with position % size. The day-count helpers all reduce to
 * getDaysByYearMonth. getBetweenDay and getBetweenMonthDay clear the time fields of the calendars
 * passed in, so the caller's calendars are changed in place.
 */
package com.valrovex.basemodule.util

import android.content.Context
import com.valrovex.basemodule.R
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToLong

object DateTimeUtils {
    /**
     * 1900..2040 inclusive gives 141 entries, which is the cycle length getYearsSize reports.
     */
    private val years = (1900..2040).map { it.toString() }
    private val months = (1..12).map { it.toString().padStart(2, '0') }

    private val hours = (0..23).map { it.toString().padStart(2, '0') }
    private val minutes = (0..59).map { it.toString().padStart(2, '0') }



    /**
     * 计算两个日期之间的时间间隔
     * @param startDate 开始日期
     * @param endDate 结束日期
     * @return 包含年、月列表的 Map
     */
    fun calculateTimeInterval(
        startDate: Date,
        endDate: Date
    ): Map<String, List<String>> {
        val calendarStart = Calendar.getInstance().apply {
            time = startDate
        }
        val calendarEnd = Calendar.getInstance().apply {
            time = endDate
        }

        // This local list shadows the years field, so this method never uses the 1900–2040 range.
        val years = mutableListOf<String>()
        // A set merges months that occur in more than one year. From November 2023 to February
        // 2024 it collects 11, 12, 1, 2, and the sorted result is 01, 02, 11, 12. The result
        // covers the whole span, not each year separately.
        val monthsList = mutableSetOf<Int>()

        val startYear = calendarStart[Calendar.YEAR]
        val endYear = calendarEnd[Calendar.YEAR]
        val startMonth = calendarStart[Calendar.MONTH] + 1
        val endMonth = calendarEnd[Calendar.MONTH] + 1

        // If endDate falls in an earlier year than startDate, this range is empty and both lists
        // come back empty.
        for (year in startYear..endYear) {
            years.add(year.toString())
        }

        for (year in startYear..endYear) {
            // Only the first and last years are cut short. Every year in between adds all twelve
            // months.
            val month1 = if (year == startYear) startMonth else 1
            val month2 = if (year == endYear) endMonth else 12
            for (month in month1..month2) {
                monthsList.add(month)
            }
        }
        return mapOf(
            "years" to years,
            "months" to monthsList.sorted().map { it.toString().padStart(2, '0') }
        )
    }




    /**
     * 获取年份列表（1900-2040年）
     */
    fun getYearsList() = List(1000) { years[it % years.size] }

    /**
     * 获取指定月份列表（2位数字形式，示例：01、02）
     */
    fun getMonthsList() = List(1000) { months[it % months.size] }

    /**
     * 获取0-23的小时列表
     */
    fun getHoursList() = List(1000) { hours[it % hours.size] }

    /**
     * 获取0-59的分钟列表
     */
    fun getMinutesList() = List(1000) { minutes[it % minutes.size] }

    /**
     * 获取指定年月的日数据列表
     */
    fun getDaysList(year: Int, month: Int): List<String> {
        val days = (1..getDaysByYearMonth(year, month, getCalendar())).map { it.toString().padStart(2, '0') }
        return List(1000) { days[it % days.size] }
    }

    /**
     * 获取开始结束范围内指定年、月的日数据列表
     */
    fun getDaysListByStartEnd(
        startDate: Date,
        endDate: Date,
        year: Int,
        month: Int,
    ): List<String> {
        val calendarStart = Calendar.getInstance().apply {
            time = startDate
        }
        val calendarEnd = Calendar.getInstance().apply {
            time = endDate
        }


        val startYear = calendarStart[Calendar.YEAR]
        val endYear = calendarEnd[Calendar.YEAR]
        val startMonth = calendarStart[Calendar.MONTH] + 1
        val endMonth = calendarEnd[Calendar.MONTH] + 1
        val startDay = calendarStart[Calendar.DATE]
        val endDay = calendarEnd[Calendar.DATE]
        // When both dates fall in the same month, this first branch wins whatever year and month
        // are passed. For the span 2024-03-20 to 2024-05-10, March gives 20..31, April gives
        // 01..30 and May gives 01..10.
        val days: List<String> = if (startYear == endYear && startMonth == endMonth) {
            (startDay..endDay).map { "${it.toString().padStart(2, '0')}" }
        } else if (year == startYear && month == startMonth) {
            (startDay..getDaysByYearMonth(year, month, getCalendar())).map { "${it.toString().padStart(2, '0')}" }
        } else if (year == endYear && month == endMonth) {
            (1..endDay).map { "${it.toString().padStart(2, '0')}" }
        } else {
            (1..getDaysByYearMonth(year, month, getCalendar())).map { "${it.toString().padStart(2, '0')}" }
        }

        return days
    }

    fun getYearsSize() = years.size
    fun getMonthsSize() = months.size
    /**
     * The result always equals getDaysByYearMonth(year, month). It is the cycle length to use with
     * getDaysList.
     */
    fun getDaysSize(year: Int, month: Int) =
        (1..getDaysByYearMonth(year, month, getCalendar())).toList().size

    fun getHoursSize() = hours.size
    fun getMinutesSize() = minutes.size


    /**
     * 获取指定年月的天数
     */

    fun getDaysByYearMonth(year: Int, month: Int, calendar: Calendar = Calendar.getInstance()): Int {
        // clear() resets every field, so no time or day left from an earlier use of the calendar
        // carries over. Rolling day 1 back by one wraps to the last day of the same month without
        // changing the month. For February 2024 this gives 29.
        calendar.clear()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month - 1
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar.roll(Calendar.DATE, -1)
        return calendar[Calendar.DAY_OF_MONTH]
    }

    /**
     * 获取指定日历所在月的天数
     */
    fun getDaysByCalendar(calendar: Calendar): Int {
        // This changes the caller's calendar, which is left on the last day of its month.
        calendar[Calendar.DAY_OF_MONTH] = 1
        calendar.roll(Calendar.DATE, -1)
        return calendar[Calendar.DAY_OF_MONTH]
    }


    /**
     * 获取当前年份
     */
    fun getCurrentYear(): Int {
        val todayCal: Calendar = Calendar.getInstance()
        return todayCal.get(Calendar.YEAR)
    }

    /**
     * The values 1 to 7 match Calendar.SUNDAY through Calendar.SATURDAY, the values DAY_OF_WEEK
     * returns.
     */
    private fun getWeekDay(weekDay: Int, context: Context): String {
        return when (weekDay) {
            1 -> context.getString(R.string.sunday)
            2 -> context.getString(R.string.monday)
            3 -> context.getString(R.string.tuesday)
            4 -> context.getString(R.string.wednesday)
            5 -> context.getString(R.string.thursday)
            6 -> context.getString(R.string.friday)
            7 -> context.getString(R.string.saturday)
            else -> "unknown"
        }
    }

    fun getWeekFormYearMonthDate(year: Int, month: Int, date: Int, context: Context): String {
        // The calendar starts at the current moment. Only the date fields are set, and only
        // DAY_OF_WEEK is read.
        val calendar: Calendar = getCalendar()
        calendar.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month - 1) //0-11（即1-12月）
            set(Calendar.DAY_OF_MONTH, date)
        }
        val weekDay = calendar.get(Calendar.DAY_OF_WEEK)

        return getWeekDay(weekDay, context)
    }

    fun getTimeFormatTen(time: Int): String =
        if (time >= 10) "$time" else "0$time"



    /**
     * 获取时间差（天）
     * @param calendar1 日期 1
     * @param calendar2 日期 2
     * @return 两个日期相差的天数
     */
    fun getBetweenDay(calendar1: Calendar, calendar2: Calendar): Long {
        // 只取出日期部分，去除时分秒的影响
        clearTime(calendar1)
        clearTime(calendar2)
        // Dividing by milliseconds per day and then rounding absorbs a 23- or 25-hour day. For
        // example, 23 hours is 0.958, which rounds to 1 day.
        val days =
            if (calendar1.timeInMillis > calendar2.timeInMillis) {
                (calendar1.timeInMillis - calendar2.timeInMillis).toDouble() / (1000 * 60 * 60) / 24
            } else {
                (calendar2.timeInMillis - calendar1.timeInMillis).toDouble() / (1000 * 60 * 60) / 24
            }
        return days.roundToLong()
    }

    /**
     * 获取时间月、天差
     * @param calendar1 日期 1
     * @param calendar2 日期 2
     * @return 月、天差
     */
    fun getBetweenMonthDay(calendar1: Calendar, calendar2: Calendar): MonthDay {
        // 只取出日期部分，去除时分秒的影响
        clearTime(calendar1)
        clearTime(calendar2)
        var subtrahend = calendar2
        // The later calendar becomes the minuend. When both are equal, calendar2 is the minuend
        // and the result is 0 months and 0 days.
        val minuend = if (calendar1.timeInMillis > calendar2.timeInMillis) calendar1 else {
            val temp = calendar2
            subtrahend = calendar1
            temp
        }
        val yearInterval = minuend.get(Calendar.YEAR) - subtrahend.get(Calendar.YEAR)
        var monthInterval =
            (minuend.get(Calendar.MONTH) + 1) - (subtrahend.get(Calendar.MONTH) + 1) + yearInterval * 12
        // Example: 2024-01-15 to 2024-03-10 gives 2 months and -5 days. The borrow makes that 1
        // month, and adding February's 29 days gives 24 days.
        var dayInterval = minuend.get(Calendar.DATE) - subtrahend.get(Calendar.DATE)
        if (dayInterval < 0) {
            monthInterval--
            // 借位使用上一个月的天数（MONTH 为 0 起始，正好对应上一个月）
            dayInterval += getDaysByYearMonth(minuend.get(Calendar.YEAR), minuend.get(Calendar.MONTH))
        }

        return MonthDay(monthInterval, dayInterval)
    }







    /**
     * Each call returns a fresh instance, so the clear and roll in getDaysByYearMonth never touch
     * a shared calendar.
     */
    private fun getCalendar(): Calendar = Calendar.getInstance()

    /** Sets the hours, minutes, seconds and milliseconds of calendar to zero. */
    private fun clearTime(calendar: Calendar) {
        // This sets the time to midnight in the calendar's own time zone, so two calendars then
        // differ only by their dates.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
    }
}
