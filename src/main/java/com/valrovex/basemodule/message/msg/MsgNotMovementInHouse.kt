/*
 * Push message for an elder with no indoor activity, formatting both messages with numeric
 * startTime/endTime and older ones carrying only a fixedlyTime string. Each getter prefers the
 * numeric fields when they are set and non-zero, otherwise splits fixedlyTime, and returns an
 * empty string instead of throwing.
 */
package com.valrovex.basemodule.message.msg

import com.valrovex.basemodule.message.base.XkBaseMessage
import com.valrovex.basemodule.util.DateFormatUtils
import com.valrovex.basemodule.util.toDateFormHM
import java.util.Date
import kotlin.math.roundToLong

/**
 * 长时间无室内活动提醒
 */
class MsgNotMovementInHouse(
    var local_recordId: String? = null,
    var recordId: String? = null,
    var msgType: String? = null,
    var careObjectId: String? = null,//长者ID（消息对应对象（长者））
    var careObjectName: String? = null,
    var title: String? = null,
    var fixedlyTime: String? = null,//停留时间
    var deviceDesc: String? = null,
    var startTime: Long? = null,
    var endTime: Long? = null
) : NotificationBean(2, msgType?.toIntOrNull(), careObjectId), XkBaseMessage {
    override fun showEasyContent(): String {
        return "${careObjectName ?: ""}长者居所内无人活动提醒"
    }

    /**
     * When startTime is null or 0 this returns the unparsed text before the first dash, e.g.
     * "22:00-06:00" gives "22:00".
     */
    fun getStartTimeWithOldVersion(): String {
        return if (startTime == null || startTime == 0L) {
            if (fixedlyTime.isNullOrBlank()) "" else {
                // older messages carry the period as "start-end"
                val list = fixedlyTime?.split("-")
                list?.getOrNull(0) ?: ""
            }
        } else {
            startTime?.toDateFormHM() ?: ""
        }
    }

    fun getDuringWithOldVersion(): String {
        var result: String
        // Both numeric times must be set and non-zero; otherwise the duration comes from
        // fixedlyTime.
        if (startTime == null || startTime == 0L || endTime == null || endTime == 0L) {
            try {
                val list = fixedlyTime?.split("-");
                // A missing part parses an empty string, which throws and is caught below, so a
                // fixedlyTime without a dash yields "".
                val startTimeTemp: Date? = DateFormatUtils.sdfHM.parse(list?.getOrNull(0) ?: "")
                val endTimeTemp: Date? = DateFormatUtils.sdfHM.parse(list?.getOrNull(1) ?: "")
                result = if (startTimeTemp == null || endTimeTemp == null) {
                    ""
                } else {
                    // the period runs past midnight
                    if (startTimeTemp >= endTimeTemp) {
                        // Adding a day turns e.g. 22:00-06:00 into 8 hours, 80 tenths shown as
                        // "8小时"; equal start and end count as 24 hours.
                        endTimeTemp.time = endTimeTemp.time + 24 * 60 * 60 * 1000
                    }
                    // duration in tenths of an hour
                    val hourOfHour = ((endTimeTemp.time - startTimeTemp.time) / 360000f).roundToLong()
                    if (hourOfHour % 10L == 0L) {
                        "${hourOfHour / 10L}小时"
                    } else {
                        "${hourOfHour / 10.0}小时"
                    }
                }
            } catch (e: Exception) {
                result = ""
            }
        } else {
            result = try {
                // Here the difference is divided as seconds: 5400 gives 15 tenths, shown as
                // "1.5小时".
                val hourOfHour = ((endTime!! - startTime!!) / 360f).roundToLong()
                if (hourOfHour % 10L == 0L) {
                    "${hourOfHour / 10L}小时"
                } else {
                    "${hourOfHour / 10.0}小时"
                }
            } catch (e: Exception) {
                ""
            }
        }
        return result
    }
}
