package com.valrovex.mymodule.bean.normal

/**
 * 离床报警数据
 */
class TzObedAlarmConfig {
    var isOpen :Int = 0// int 是否开启(1开启，0关闭)
    var timePeriod = ""// String 时间段(0点00-24:00点)
    var offBedTime = 0 // int 离床超时时间(分钟)
    //统计用
    var startTime :String = "" // 开始时间
        get() = timePeriod.split("-").firstOrNull()?:""
    /**
     * Both getters split timePeriod, so "08:00-20:00" gives "08:00" and "20:00"; assigned values
     * are never read.
     */
    var endTime :String = "" // 结束时间
        get() = timePeriod.split("-").lastOrNull()?:""
}
