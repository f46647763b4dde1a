/*
 * Holds device parameter settings as nullable QueryConfig entries, each pairing a pageType, an
 * apiType and an object id. Two values are derived from the heart and location cycle entries:
 * getHeartCircle sums their pageTypes, and getHeartCircleId picks an id, falling back to the one
 * the caller passes.
 */
package com.valrovex.mymodule.bean.response

/**
 * 告警参数配置响应实体
 */
class DeviceParameterPreBean {
    //生命体征
    var basicConfig: QueryConfig? = null
    var heartRateRange: QueryConfig? = null
    var bloodPressureWarning: QueryConfig? = null
    var monitorRange: QueryConfig? = null
    var bloodOxygenWarning: QueryConfig? = null
    var breathRate: QueryConfig? = null


    //位置追踪
    var locationCycle: QueryConfig? = null

    var heartCycle: QueryConfig? = null

    //远程监护
    var reportUpload: QueryConfig? = null
    var physicalExamination: QueryConfig? = null

    //电子围栏
    var electronicFence: QueryConfig? = null

    //监护人限制

    var wristLight: QueryConfig? = null
    var lowPowerMode: QueryConfig? = null
    var wearHand: QueryConfig? = null
    var wearPersonInfo: QueryConfig? = null
    var iwRemindSetting: QueryConfig? = null
    var watchNumber: QueryConfig? = null

    // 报警设置
    //监护
    var lifeActivityAlarm: QueryConfig? = null
    var fallAlarmSensitivity: QueryConfig? = null
    var longTimeNoMoveAlarm: QueryConfig? = null
    var outBedAlnomalAlarm: QueryConfig? = null
    var outBedTimeout: QueryConfig? = null
    var breathRateAlarm: QueryConfig? = null
    var breathPauseAlarm: QueryConfig? = null
    var heartRateAlarm: QueryConfig? = null
    var bodyFrequentReminder: QueryConfig? = null
    var callAlarm: QueryConfig? = null
    var loopCall: QueryConfig? = null

    //关怀提醒
    var customRemind: QueryConfig? = null
    var medicine: QueryConfig? = null


    /**
     * pageType defaults to 1 only when it is omitted, while apiType and objectId have no defaults
     * and must be passed, even as null.
     */
    class QueryConfig(
        var pageType: Int?=1,
        var apiType: Int?,
        var objectId: String?,
    )

    fun getHeartCircle(): Int {
        /**
         * A missing config or a null pageType counts as 0, so both pageTypes at 1 give 2 and an
         * absent locationCycle gives 1.
         */
        return (heartCycle?.pageType ?: 0) + (locationCycle?.pageType ?: 0)
    }

    fun getHeartCircleId(id: String): String {
        // Blank covers null, empty and whitespace, and all of these fall back to the caller's id.
        if (heartCycle?.objectId.isNullOrBlank())
            return id
        return heartCycle?.objectId ?: ""
    }

}
