/*
 * Counts down from construction and reports the whole seconds still left, never below zero.
 */
package com.valrovex.basemodule.util

import kotlin.math.max

class TimeDownLoad(val time:Int) {
    //endTime 秒
    var endTime= System.currentTimeMillis() / 1000+time
    // 返回差多少秒
    val timeLast:Int
        get() =
            max(0, (endTime -System.currentTimeMillis()/1000).toInt())
}
