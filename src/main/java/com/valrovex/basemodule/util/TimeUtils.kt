/*
 * Converts Chinese minute or hour text to seconds and formats elapsed seconds as relative-time
 * text.
 */
package com.valrovex.basemodule.util

/**
 * 时间工具类
 */
object TimeUtils {

    fun formatTimeWithNow(timestamp:Long):String = timestamp.toCommonTimeFormat()


    // 分钟 小时 转成秒
    fun getTextTime(mes: String): Int {
        if(mes.isBlank())return 0

        // A bare unit has no number, so it returns 0 rather than calling toFloat on an empty
        // string.
        if(mes=="分钟")return 0
        if(mes=="小时")return 0

        if (mes.contains("分钟")){
            // "1.5小时" becomes 1.5*3600 = 5400 seconds, and a non-numeric prefix makes toFloat
            // throw.
            return (mes.replace("分钟",  "").toFloat()*60).toInt()
        }else if(mes.contains("小时")){
            return (mes.replace("小时",  "").toFloat()*3600).toInt()
        }
        return 0
    }


     fun timeTransportStr( time:Int):String{
        // Exactly 3600 falls to minutes as "60分钟", while 7199 truncates to "1小时".
        return if(time>3600){
            "${time/3600}小时"
        }else{
            "${time/60}分钟"
        }
    }

    fun timeDes(totalSeconds: Long): String {
        // 计算天、小时和分钟
        val days = totalSeconds / (60 * 60 * 24)
        val hours = (totalSeconds % (60 * 60 * 24)) / (60 * 60)
        val minutes = (totalSeconds % (60 * 60)) / 60


        if(totalSeconds<60)return "1分钟前"

        // 90061 seconds gives 1 day, 1 hour and 1 minute, so "1天1小时1分钟前"; zero parts are omitted.
        return buildString {
            if (days > 0) append("$days")
            if(days>0)append("天")
            if (hours > 0) append("$hours")
            if(hours>0)append("小时")
            if (minutes > 0) append("$minutes")
            if(minutes>0)append("分钟")
            append("前")
        }
    }
}
