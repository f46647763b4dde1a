/*
 * Turns Unix timestamps into display strings using shared SimpleDateFormat patterns in the
 * companion object. The three show methods apply one fixed pattern, switching to the Chinese-unit
 * variant on request. The three relative methods first compare day numbers for now and for the
 * timestamp, then pick a today, yesterday or day-before label, or fall back to a full date. Every
 * method returns an empty string instead of throwing.
 */
package com.valrovex.basemodule.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateFormatUtils {

    companion object {

        /**
         * Patterns use the device's default locale and time zone; the _CN variants put Chinese
         * year, month, day, hour and minute units after the numbers.
         */
        val sdfYMDHM  = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val sdfYMDHM_CN  = SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.getDefault())
        val sdfYMD  = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val sdfYMD_CN  = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
        val sdfHM = SimpleDateFormat("HH:mm", Locale.getDefault())
        val sdfHM_CN = SimpleDateFormat("HH时mm分", Locale.getDefault())
        val sdfMD = SimpleDateFormat("MM-dd", Locale.getDefault())

        /**
         * When isTen is true the input is multiplied by 1000, so it is read as seconds; otherwise
         * it is taken as milliseconds. Any formatting exception yields an empty string.
         */
        fun showYMDHM(time: Long, isTen: Boolean = true, chineseUnit: Boolean = false) :String{
            return try {
                if (chineseUnit){
                    sdfYMDHM_CN.format(time * if (isTen) 1000 else 1)
                }else{
                    sdfYMDHM.format(time * if (isTen) 1000 else 1)
                }
            }catch (e : Exception){
                ""
            }
        }

        fun showYMD(time: Long, isTen: Boolean = true, chineseUnit: Boolean = false) :String{
            return try {
                if (chineseUnit){
                    sdfYMD_CN.format(time * if (isTen) 1000 else 1)
                }else{
                    sdfYMD.format(time * if (isTen) 1000 else 1)
                }
            }catch (e : Exception){
                ""
            }
        }


        fun showHM(time: Long, isTen: Boolean = true, chineseUnit: Boolean = false) :String{
            return try {
                if (chineseUnit){
                    sdfHM_CN.format(time * if (isTen) 1000 else 1)
                }else{
                    sdfHM.format(time * if (isTen) 1000 else 1)
                }
            }catch (e : Exception){
                ""
            }
        }

        /**
         * Null or non-positive input gives an empty string. On day difference 0 it shows 今天 if
         * isStatic is true, otherwise HH:mm. Differences 1 and 2 give 昨天 and 前天. Older or future
         * timestamps fall through to yyyy-MM-dd.
         */
        fun showHealthCardTime(time : Long?,isStatic : Boolean) :String{
            if (time == null || time <= 0){
                return ""
            }
            return try {
                val calendar = Calendar.getInstance()
                val cur = calendar.timeInMillis
                val ms = time * 1000   // time is in seconds, convert to milliseconds
                val day = 86400000
                val zone = 28800000
                // Both instants are shifted by a fixed 8 hours before integer division, so day
                // boundaries fall at midnight UTC+8 rather than in the device zone. Example:
                // 57,600,000 ms is 16:00 UTC on day 0; plus 28,800,000 it becomes 86,400,000,
                // which divides to day 1.
                val curFormat = (cur + zone) / day
                val beforeFormat = (ms + zone) / day
                val diff = (curFormat - beforeFormat)
                if (diff == 0L){
                    if (isStatic){
                        "今天"
                    }else{
                        sdfHM.format(ms)
                    }
                }else if( diff == 1L){
                    "昨天"
                }else if( diff == 2L){
                    "前天"
                }else{
                    sdfYMD.format(ms)
                }
            }catch(e : Exception){
                ""
            }
        }

        fun showMsgTopDateTime(time : Long?) :String{
            if (time == null || time <= 0){
                return ""
            }
            return try {
                val calendar = Calendar.getInstance()
                val cur = calendar.timeInMillis
                val ms = time * 1000
                val day = 86400000
                val zone = 28800000
                val curFormat = (cur + zone) / day
                val beforeFormat = (ms + zone) / day
                // Uses the same day-number comparison as showHealthCardTime, but same-day
                // timestamps always get the 今天 label rather than a time.
                when(curFormat - beforeFormat){
                    0L -> "今天"
                    1L -> "昨天"
                    2L -> "前天"
                    else -> sdfYMD.format(ms)
                }
            }catch(e : Exception){
                ""
            }
        }

        fun showCommonTime(time : Long?) :String{
            if (time == null || time <= 0){
                return ""
            }
            return try {
                val calendar = Calendar.getInstance()
                val cur = calendar.timeInMillis
                val ms = time * 1000
                val day = 86400000
                val zone = 28800000
                val curFormat = (cur + zone) / day
                val beforeFormat = (ms + zone) / day
                // The labels are followed directly by the time, as in 昨天09:30. Anything outside
                // the last three days, including future times, shows the full date and time.
                when(curFormat - beforeFormat){
                    0L -> sdfHM.format(ms)
                    1L -> "昨天${sdfHM.format(ms)}"
                    2L -> "前天${sdfHM.format(ms)}"
                    else -> sdfYMDHM.format(ms)
                }
            }catch(e : Exception){
                ""
            }
        }




    }
}
