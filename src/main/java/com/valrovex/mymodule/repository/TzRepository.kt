/*
 * Sends device monitoring configuration requests through DeviceParameterApi on the
 * CloudIotRetrofit-qualified Retrofit. It reads the current and default monitor config, and saves
 * alarm options, the report generation period and the monitoring distance range. Every method is a
 * plain suspend call that returns the response wrapper directly, with no flow or catching, so any
 * exception from the API call reaches the caller. No state is kept beyond the injected Retrofit.
 */
package com.valrovex.mymodule.repository

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.CloudIotRetrofit
import com.valrovex.mymodule.api.DeviceParameterApi
import com.valrovex.mymodule.bean.response.MonitorConfigDefaultBean
import com.valrovex.mymodule.bean.response.MonitorConfigQueryBean
import javax.inject.Inject
import retrofit2.Retrofit

class TzRepository @Inject constructor(
    @CloudIotRetrofit private val retrofit: Retrofit
) {

    suspend fun getQueryConfig(
        deviceId:String
    ): ResponseBaseBean<MonitorConfigQueryBean> {
        // A fresh API proxy is created on every call.
        return retrofit.create(DeviceParameterApi::class.java).getMonitorConfig(
            deviceId = deviceId
        )
    }

    suspend fun getQueryConfigDefault(
        deviceId:String
    ): ResponseBaseBean<MonitorConfigDefaultBean> {
        return retrofit.create(DeviceParameterApi::class.java).getMonitorConfigDefault(
            deviceId = deviceId
        )
    }

    /**
     * All three alarm configs default to null, so a caller can pass only the ones it changes: for
     * example, saveOption(id, breathAlarmConfig = x) sends obed and sign as null.
     */
    suspend fun saveOption(
        deviceId:String,
        obedAlarmConfig: String? = null,
        signAlarmConfig: String? = null,
        breathAlarmConfig: String? = null
    ): ResponseBaseBean<Any> {
        return retrofit.create(DeviceParameterApi::class.java).saveAlarmOption(
            deviceId = deviceId,
            obedAlarmConfig = obedAlarmConfig,
            signAlarmConfig = signAlarmConfig,
            breathAlarmConfig = breathAlarmConfig
        )
    }

    suspend fun saveReportUptime(
        deviceId: String,
        reportGenTimePeriod:String
    ): ResponseBaseBean<Any> {
        // The arguments are passed by position, so deviceId and then reportGenTimePeriod must
        // match the order of saveSleepReportSetting's parameters.
        return retrofit.create(DeviceParameterApi::class.java).saveSleepReportSetting(deviceId,reportGenTimePeriod)
    }

    suspend fun saveMonitorScopeSetting(
        deviceId:String,
        nearestMonitoringDistance: String,
        farthestMonitoringDistance: String,
    ): ResponseBaseBean<Any> {
        // Distances travel as strings, by position, nearest before farthest; swapping the
        // arguments would swap the range.
        return retrofit.create(DeviceParameterApi::class.java).saveMonitorScopeSetting(
            deviceId,nearestMonitoringDistance,farthestMonitoringDistance
        )
    }
}
