/*
 * Holds one optional QueryConfig per device setting and derives Int values from their pageType
 * fields, where a missing entry or null pageType counts as 0.
 */
package com.valrovex.basemodule.bean

//检测参数配置信息
class DeviceParameterPreBean {
    var basicConfig: QueryConfig? = null
    var heartRateRange: QueryConfig? = null
    var heartCycle: QueryConfig? = null
    var locationCycle: QueryConfig? = null
    var fallAlarmSensitivity: QueryConfig? = null
    var medicine: QueryConfig? = null
    var customRemind: QueryConfig? = null
    var mattressHeartRate: QueryConfig? = null
    var breathRate: QueryConfig? = null
    var breathPauseAlarm: QueryConfig? = null
    var outBedAlnomalAlarm: QueryConfig? = null
    var bodyFrequentReminder: QueryConfig? = null
    var lowPowerMode: QueryConfig? = null
    var watchNumber: QueryConfig? = null
    var loopCall: QueryConfig? = null
    var iwRemindSetting: QueryConfig? = null
    var wristLight: QueryConfig? = null
    var callAlarm: QueryConfig? = null
    var electronicFence: QueryConfig? = null

    fun getBaseQuery() = basicConfig?.pageType ?: 0

    /**
     * Adds two pageType values: heartCycle at 1 with locationCycle absent gives 1, and both at the
     * default 1 give 2.
     */
    fun getHeartCircle() = (heartCycle?.pageType ?: 0)+(locationCycle?.pageType ?: 0)
    /**
     * Returns the given id when heartCycle or its objectId is null or blank, otherwise that
     * objectId.
     */
    fun getHeartCircleId(id: String) = if (heartCycle?.objectId.isNullOrBlank()) id else heartCycle?.objectId?: ""
    fun getLinMin() = fallAlarmSensitivity?.pageType ?: 0
    fun getHeartAbnormal() = heartRateRange?.pageType ?: 0

    /**
     * pageType falls to 1 only when omitted; apiType and objectId must be passed, though either
     * may be null.
     */
    class QueryConfig(
        var pageType: Int? = 1,
        var apiType: Int?,
        var objectId: String?
    )
}
