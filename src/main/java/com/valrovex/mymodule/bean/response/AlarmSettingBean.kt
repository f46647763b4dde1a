/*
 * Models an alarm settings response as a nullable list of per-setting entries.
 */
package com.valrovex.mymodule.bean.response

/**
 * 提供告警响应Bean
 */
class AlarmSettingBean {
    var data: List<DataBean>? = null

    /**
     * One alarm setting entry, where the fields typed Any? accept whatever value the payload
     * supplies, with no type enforced.
     */
    class DataBean {
        /**
         * Int fields start at 0, so a value never assigned reads as 0, not null.
         */
        var alarmMode = 0
        var careObjectId: String? = null
        var careObjectName: Any? = null
        var isOpen = 0
        var isUse = 0
        var alarmSetId: Any? = null
        var alarmSetType = 0
        var timeType = 0
        var defaultTimeType = 0
        var areaId: Any? = null
        var endTime: String? = null
        var isShow = 0
        var csrName: Any? = null
        var orgId: String? = null
        var startTime: String? = null
        var orgType: Any? = null
        var createTime = 0
        var alarmSetName: String? = null
        var csrId: Any? = null
        var defaultSet = 0
        var relationDesc: String? = null
        var recoveryTime: Any? = null
        var switchoverTime: Any? = null
        var setTime = 0
        var updateTime = 0

    }
}
