/*
 * Turns second- or millisecond-based timestamps into Chinese display text, and answers day
 * questions such as today, yesterday and the last seven days, in the device's default time zone
 * and locale. The relative formatters check isToday and then isYesterDay on a shifted millisecond
 * value, then fall back to isLatestWeek for a weekday name, and finally to a full date. Most
 * formatters add 30 seconds before formatting, so a value shown to the minute is rounded rather
 * than cut: 10:00:45 becomes 10:01. getDayStartTime and getDayEndTime give a day's bounds in
 * seconds, and isBelongThatDay and isBetweenThoseDays compare against them.
 */
package com.valrovex.basemodule.util

import android.content.Context
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DayUtil {
    private val THOUSAND = 1000

    /**
     * Time：单位是秒
     */
    fun getTimeForWeek(time: Long, totayNeedDesc: Boolean): String {
        if (time == 0L) return ""

        // Converts seconds to milliseconds with the same 30-second shift that timeStamp2Date adds,
        // so the day checks see the same minute that is printed; for example, 23:59:45 yesterday
        // counts as today's 00:00.
        val totalTime = time * THOUSAND + 30*THOUSAND

        return if (isToday(totalTime)) {
            if (totayNeedDesc) {
                "今天 " + timeStamp2Date(time.toString() + "", "HH:mm")
            } else {
                timeStamp2Date("$time", "HH:mm")
            }

        } else if (isYesterDay(totalTime)) {
            "昨天 " + timeStamp2Date(time.toString() + "", "HH:mm")

        } else run {
            // Formatting to minutes and parsing back drops the seconds and milliseconds before the
            // week check; a ParseException only leads to an empty result.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val nowTime = simpleDateFormat.format(totalTime)
            try {
                val date = simpleDateFormat.parse(nowTime)!!

                if (isLatestWeek(date)) {
                    // Passes the raw seconds because timeStamp2Date applies the 30-second shift
                    // itself; EEEE gives the locale's full weekday name.
                    timeStamp2Date("$time", "EEEE HH:mm")
                } else
                    timeStamp2Date("$time", "yyyy-MM-dd HH:mm")
            } catch (e: ParseException) {
                e.printStackTrace()
                ""
            }
        }
    }

    /**
     * @param time ：单位是秒
     * @param todayType type默认值：文字显示的默认值：0：今天，1：当天,,
     */
    fun getDayTimeForWeek(time: Long, todayType: Int): String {
        if (time == 0L) return ""
        val totalTime = time * THOUSAND + 30*THOUSAND
        return if (isToday(totalTime)) {
            // Any todayType other than 1 gives 今天.
            if (todayType == 1) {
                "当天"
            } else {
                "今天"
            }
        } else if (isYesterDay(totalTime)) {
            "昨天"
        } else run {
            val date = Date()
            date.time = totalTime
            if (isLatestWeek(date)) {
                timeStamp2Date("$time", "EEEE")
            } else
                timeStamp2Date("$time", "yyyy年MM月dd日")
        }

    }

    fun isToday(time: Long): Boolean {
        return isThisTime(time, "yyyy-MM-dd")
    }

    fun isLatestWeek(addtime: Date): Boolean {
        val calendar = Calendar.getInstance()
        val current = Date()
        calendar.time = current
        // Hour 24 rolls the calendar over to midnight at the start of tomorrow, and going back
        // seven days gives the cutoff. On a Wednesday the window opens at 00:00 on the Thursday
        // before, so today and the six previous days count.
        calendar.set(Calendar.HOUR_OF_DAY, 24)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.DATE, -7)
        return calendar.time.time < addtime.time
    }

    /**
     * 获取当天开始时间：00:00:00
     * @param time 单位：秒，大于0时取该时间所在的当天，否则取今天
     * @return 单位：秒
     */
    fun getDayStartTime(time: Long): Long {
        val calendar: Calendar = Calendar.getInstance()
        // A non-positive time keeps the current instant, so 0 yields the start of today.
        if (time > 0L) {
            calendar.setTimeInMillis(time * THOUSAND)
        }
        // Kotlin's indexed set maps to Calendar.set(year, month, day, hour, minute, second), so
        // hour, minute and second become zero while milliseconds stay as they were; the division
        // by 1000 then drops them.
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar.get(
            Calendar.DAY_OF_MONTH
        ), 0, 0] = 0
        return calendar.getTimeInMillis()/ THOUSAND
    }
    /**
     * 判断时间是否同一天
     */
    fun isBelongThatDay(timeStand: Long,time: Long): Boolean {
        // Both bounds are inclusive, so the next midnight itself counts as part of timeStand's
        // day; all three values are seconds.
        return  getDayStartTime(timeStand)<=time&&time<=getDayEndTime(timeStand)
    }
    /**
     * 判断时间是否在两天之间
     */
    fun isBetweenThoseDays(timestart: Long,timeStand: Long,time: Long): Boolean {
        // Spans from the start of timestart's day to the end of timeStand's day; if timestart's
        // day is later, no time matches.
        return  getDayStartTime(timestart)<=time&&time<=getDayEndTime(timeStand)
    }
    /**
     * 获取当天结束时间（即次日00:00:00），单位：秒
     */
    fun getDayEndTime(time: Long): Long {
        val calendar: Calendar = Calendar.getInstance()
        if (time > 0L) {
            calendar.setTimeInMillis(time * THOUSAND)
        }
        // The lenient calendar rolls hour 24 to 00:00:00 of the next day, so the end equals the
        // next day's start and lies 86400 seconds after getDayStartTime on a normal day.
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar.get(
            Calendar.DAY_OF_MONTH
        ), 24, 0] = 0
        return calendar.getTimeInMillis()/ THOUSAND
    }

    /**
     * 判断是否今天
     * @param time 单位：毫秒
     * @return true今天 false不是
     */
    private fun isThisTime(time: Long, pattern: String): Boolean {
        val date = Date(time)

        val sdf = SimpleDateFormat(pattern)
        val param = sdf.format(date)//参数时间
        println(param)
        val now = sdf.format(Date())//当前时间
        // Two instants match when their formatted strings are equal, so the pattern sets the
        // granularity; yyyy-MM-dd compares calendar days.
        return param == now
    }

    fun isYesterDay(time: Long): Boolean {

        val nowDate = Date()
        val smdate = Date(time)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val participantDay = sdf.format(smdate)
        // Yesterday is found by stepping exactly 24 hours back from now and comparing the
        // formatted days.
        val nowDay = sdf.format(java.lang.Long.valueOf(nowDate.time - 24 * 60 * 60 * 1000L))
        return participantDay == nowDay

    }

    /**
     * 秒值转换为时间
     */
    fun timeStamp2Date(seconds: String?, format: String?): String {
        // The string forms treat null, an empty string, the text "null" or "0" as no value; any
        // other text that is not digits makes toLong throw.
        if (seconds == null || seconds.isEmpty() || seconds == "null" || seconds == "0") {
            return ""
        }
        var f = format
        if (f == null || f.isEmpty()) {
            f = "yyyy-MM-dd HH:mm:ss"
        }
        val sdf = SimpleDateFormat(f)
        // Appending "000" multiplies the seconds by 1000 as text, e.g. "90" becomes 90000 ms.
        return sdf.format(Date((seconds + "000").toLong()+30*THOUSAND))
    }
    /**
     * 秒值转换为时间,不加秒差
     */
    fun timeStamp2DateWithOut(seconds: String?, format: String?): String {
        if (seconds == null || seconds.isEmpty() || seconds == "null" || seconds == "0") {
            return ""
        }
        var f = format
        if (f == null || f.isEmpty()) {
            f = "yyyy-MM-dd HH:mm:ss"
        }
        val sdf = SimpleDateFormat(f)
        // Without the 30-second shift, seconds are cut rather than rounded.
        return sdf.format(Date((seconds + "000").toLong()))
    }

    /**
     * 秒值转换为时间
     */
    fun timeStamp2Date(seconds: Long, format: String?): String {
        if (seconds == 0L) {
            return ""
        }
        var f = format
        if (f == null || f.isEmpty()) {
            f = "yyyy-MM-dd HH:mm:ss"
        }
        val sdf = SimpleDateFormat(f)
        return sdf.format(Date(seconds * THOUSAND+30*THOUSAND))
    }
    /**
     * 秒值转换为时间,不加秒差
     */
    fun timeStamp2DateNoAdd(seconds: Long): String {
        if (seconds == 0L) {
            return ""
        }

        val  format = "yyyy-MM-dd HH:mm:ss"

        val sdf = SimpleDateFormat(format)
        return sdf.format(Date(seconds * THOUSAND))
    }

    /**
     * 秒值转换为年月日时分（yyyy-MM-dd HH:mm），不加秒差；0 也照常格式化
     */
    fun timeToYearMonthDayAndHourMinute(seconds: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return sdf.format(Date(seconds * THOUSAND))
    }

    /**
     * 毫秒值装换为时间
     */
    fun timeStamp2Datems(seconds: String?, format: String?): String {
        if (seconds == null || seconds.isEmpty() || seconds == "null" || seconds == "0") {
            return ""
        }
        var f = format
        if (f == null || f.isEmpty()) {
            f = "yyyy-MM-dd HH:mm:ss"
        }
        val sdf = SimpleDateFormat(f)
        // The input is already milliseconds, so only the 30-second shift is added.
        return sdf.format(Date(seconds.toLong() + 30 * THOUSAND))
    }
    fun timeToMinuteAndSeconds(second: Long): String {
        // Converts to Int before splitting, and units that come out as zero are left out: 90061
        // gives 1天1小时1分钟1秒, and 0 gives an empty string.
        val sec = second.toInt()
        val day = sec / (24 * 3600)
        val hour = (sec % (24 * 3600) / 3600)
        val minute = (sec % 3600 / 60)
        val second = (sec % 3600 % 60)
        var timeStr = ""
        timeStr = timeStr + if (day == 0) "" else day.toString() + "天"
        timeStr = timeStr + if (hour == 0) "" else hour.toString() + "小时"
        timeStr = timeStr + if (minute == 0) "" else minute.toString() + "分钟"
        timeStr = timeStr + if (second == 0) "" else second.toString() + "秒"
        return timeStr
    }

    fun sToStirngSleep(con: Context,second: Int): String {
        // Adding 30 before dropping the seconds rounds to the nearest minute: 3570 becomes 3600
        // and reads 1小时. Anything under 30 seconds reads 0分钟.
        val sec = second+30
        var timeStr = ""
        if (sec < 60) {
            timeStr = "0分钟"
             return timeStr

        }else{
            val day = sec / (24 * 3600)
            val hour = (sec % (24 * 3600) / 3600)
            val m = (sec % 3600 / 60)

            timeStr = timeStr + if (day == 0) "" else day.toString() + "天"
            timeStr = timeStr + if (hour == 0) "" else hour.toString() + "小时"
            timeStr = timeStr + if (m== 0) "" else m.toString() + "分钟"
            return timeStr
        }
    }
    fun swithSecond(second: Double): String {
        // Same rounding as sToStirngSleep but on a Double; under 30 seconds reads 1分钟, and each
        // unit is taken with toInt after the division.
        val sec = second+30
        var timeStr = ""
        if (sec < 60){
            timeStr = "1分钟"
            return timeStr
        } else {
            val day = (sec / (24 * 3600)).toInt()
            val hour = ((sec % (24 * 3600) / 3600)).toInt()
            val m = ((sec % 3600 / 60)).toInt()

            timeStr = timeStr + if (day == 0) "" else day.toString() + "天"
            timeStr = timeStr + if (hour == 0) "" else hour.toString() + "小时"
            timeStr = timeStr + if (m== 0) "" else m.toString() + "分钟"
            return timeStr
        }
    }






}
