package com.valrovex.setupsettingModule.bean

/**
 * 上传用的时间范围实体类
 */
class TimeScopePostBean(
//起始时间
    val startTime: String? = null,
//结束时间
    val endTime: String? = null
) {
}
