package com.valrovex.alarmmodule.bean

/**
 * Response for the read-guardian call: the guardians who have read an alarm.
 */
class AlarmReadListBean {

    class DataBean {
        var displayName: String? = null
        var headImage: String? = null
    }

    var data: List<DataBean>? = null

}
