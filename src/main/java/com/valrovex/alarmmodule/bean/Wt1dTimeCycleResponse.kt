/*
 * Carries two polling cycle values, both zero until filled from data.
 */
package com.valrovex.alarmmodule.bean

class Wt1dTimeCycleResponse {
    //默认轮询定时周期
    var defaultCycle: Int = 0

    //定位器域名定时周期
    var positionerCycle: Int = 0
}
