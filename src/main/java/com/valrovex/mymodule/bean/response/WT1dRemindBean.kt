/*
 * Holds reminder tasks, each with text, hour and minute, date, device and care-object ids, an
 * on/off flag and a repeat count.
 */
package com.valrovex.mymodule.bean.response

class WT1dRemindBean {
    var data: List<DataBean>? = null

    class DataBean {
        var taskId: String? = null
        var content: String? = null
        var hourNum = 0
        var minuteNum = 0
        var taskDate: String? = null
        var deviceId: String? = null
        var careObjectId: String? = null
        var isOpen = 1   // 0 关闭 1开启
        var deviceCategory: Int? =null // 设备种类
        var remindRepeatNumber: Int? = null // 重复次数
    }
}
