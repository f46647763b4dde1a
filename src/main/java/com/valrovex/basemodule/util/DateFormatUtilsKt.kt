/*
 * Kotlin extension functions on Long that forward to the DateFormatUtils companion methods, so a
 * timestamp can be formatted straight from its value; the JVM name fixes the class name Java
 * callers see.
 */
@file:JvmName("DateFormatUtilsKt")

package com.valrovex.basemodule.util

/**
 * @Description :时间格式化工具类
 */


fun Long.toDateFormYMDHM(isTen: Boolean = true,chineseUnit: Boolean = false) :String{
    return DateFormatUtils.showYMDHM(this,isTen,chineseUnit)
}

fun Long.toDateFormYMD(isTen: Boolean = true,chineseUnit: Boolean = false) :String{
    return DateFormatUtils.showYMD(this,isTen,chineseUnit)
}

fun Long.toDateFormHM(isTen: Boolean = true,chineseUnit: Boolean = false) :String{
    return DateFormatUtils.showHM(this,isTen,chineseUnit)
}

fun Long.toMsgTimeFormat() :String{
    return DateFormatUtils.showCommonTime(this)
}
/**
 * 消息TOP时间显示
 */
fun Long.toMsgTopDateFormat() :String{
    return DateFormatUtils.showMsgTopDateTime(this)
}

/**
 * Relies on showHM's defaults, so the value is read as seconds and shown as HH:mm.
 */
fun Long.toMsgContentTimeFormat() :String{
    return DateFormatUtils.showHM(this)
}

fun Long.toHealthCardTimeFormat(isStatic: Boolean = false) :String{
    return DateFormatUtils.showHealthCardTime(this,isStatic)
}

fun Long.toCommonTimeFormat() :String{
    return DateFormatUtils.showCommonTime(this)
}
