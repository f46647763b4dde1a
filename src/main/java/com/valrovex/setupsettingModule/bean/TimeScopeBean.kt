package com.valrovex.setupsettingModule.bean

import java.util.Calendar

/**
 * UI上的日历显示范围实体类
 */
class TimeScopeBean(
//起始时间
    val startTime: Calendar? = null,
//结束时间
    val endTime: Calendar? = null
) {
}
