/*
 * Declares the Retrofit endpoints for care-object device settings: learning-mode devices,
 * reminders, positioning cycle, mattress alarm thresholds and sleep-monitor configuration. Each
 * call is a suspend function that returns the decoded reply as a ResponseBaseBean. Most settings
 * come as a pair where a GET and a POST share one path, so what the query returns is the same
 * setting the matching change call writes. Reminders have a plain and an iw-band variant on
 * separate paths; the iw-band query needs only careObjectId. Methods marked FormUrlEncoded send
 * their Field arguments as a form body, while both reminder setters take a RequestBody built by
 * the caller.
 */
package com.valrovex.mymodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.mymodule.bean.response.MattressBreathConfigBean
import com.valrovex.mymodule.bean.response.MattressBreathStopBean
import com.valrovex.mymodule.bean.response.MattressFrequentConfigBean
import com.valrovex.mymodule.bean.response.MattressHeartConfigBean
import com.valrovex.mymodule.bean.response.MattressLeaveBedOutTimeConfigBean
import com.valrovex.mymodule.bean.response.MonitorConfigDefaultBean
import com.valrovex.mymodule.bean.response.MonitorConfigQueryBean
import com.valrovex.mymodule.bean.response.StartLearningBean
import com.valrovex.mymodule.bean.response.WT1dRemindBean
import com.valrovex.mymodule.bean.response.Wt1dTimeCycleResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Some wire names differ from parameter names: changeMattressBreathConfig sends lowestHeartRate
 * and highestHeartRate as lowestBreathRate and highestBreathRate. The breath-pause,
 * frequent-movement and leave-bed setters send duration as durationTime, while the heart and
 * breath setters send it as duration. Kotlin defaults fill isDefault with "0" and autoCancelValue
 * with "180" when omitted. Retrofit drops a null Query or Field, so a null deviceId in
 * getWT1dRemind is not sent. Any null optional in the three sleep-monitor save methods is also not
 * sent, so one save can carry only the values given.
 */
interface DeviceParameterApi {

    /**
     * 此接口 查询可打开学习按钮的设备列表
     * 无参数
     */
    @GET("api/v2.0/device-search/familyApp/call-alarm/list")
    suspend fun getCanStartLeaningList(): ResponseBaseBean<StartLearningBean>

    /**
     * 此接口 打开设备学习按钮
     * 接收参数 iotDeviceId 和 deviceCategory
     * 以query参数拼接
     */
    @PUT("api/v2.0/device-operate/call-alarm/open")
    suspend fun deviceStartLeaning(@Query("iotDeviceId") iotDeviceId:String,
                                    @Query("deviceCategory") deviceCategory:String): ResponseBaseBean<Any>

    /**
     * 设置提醒
     */
    @POST("api/v1.0/care-config/remind/task")
    suspend fun addOrChangeRemind(@Body body:RequestBody): ResponseBaseBean<Any>
    /**
     * iw-band 设置提醒
     */
    @POST("api/v1.0/care-config/iw-band/remind/setting")
    suspend fun addOrChangeRemind2(@Body body:RequestBody): ResponseBaseBean<Any>



    /**
     * 删除提醒
     */
    @FormUrlEncoded
    @POST("api/v1.0/care-config/remind/task/delete")
    suspend fun deleteRemind(@Field("taskId")taskId:String): ResponseBaseBean<Any>
    /**
     * iw-band 删除提醒
     */
    @FormUrlEncoded
    @POST("api/v1.0/care-config/iw-band/remind/setting/delete")
    suspend fun deleteRemind2(@Field("taskId")taskId:String): ResponseBaseBean<Any>


    /**
     * 查询提醒
     */
    @GET("api/v1.0/care-config/remind/task")
    suspend fun getWT1dRemind(@Query("careObjectId")careObjectId:String,@Query("deviceCategory")deviceCategory:String,@Query("deviceId")deviceId:String?
                              ): ResponseBaseBean<WT1dRemindBean>

    /**
     * iw-band 查询提醒
     */
    @GET("api/v1.0/care-config/iw-band/remind/setting")
    suspend fun getWT1dRemind2(@Query("careObjectId")careObjectId:String): ResponseBaseBean<WT1dRemindBean>



    /**
     * 查询定位周期
     */
    @GET("api/v1.0/care-config/device/time/cycle")
    suspend fun queryWt1dTimeCycle(@Query("careObjectId")careObjectId:String): ResponseBaseBean<Wt1dTimeCycleResponse>

    /**
     * 修改定位周期
     */
    @FormUrlEncoded
    @POST("api/v1.0/care-config/device/time/cycle")
    suspend fun setWt1dTimeCycle(@Field("careObjectId")careObjectId:String,
                                 @Field("positionCycle")positionCycle:String): ResponseBaseBean<Any>




    /**
     * v2.0 床垫2.0 心率 获取配置接口
     */
    @GET("api/v2.0/device/mattress/heart")
    suspend fun queryMattressHeartConfig(@Query("careObjectId")careObjectId:String): ResponseBaseBean<MattressHeartConfigBean>

    /**
     * v2.0 床垫 心率 设置配置接口
     */
    @FormUrlEncoded
    @POST("api/v2.0/device/mattress/heart")
    suspend fun changeMattressHeartConfig(@Field("careObjectId")careObjectId:String,
                                          @Field("lowestHeartRate")lowestHeartRate:Int,
                                          @Field("highestHeartRate")highestHeartRate:Int,
                                          @Field("mattressDisposeId")mattressDisposeId:String,
                                          @Field("limitPeriod")limitPeriod:Int,
                                          @Field("duration")duration:Int,
                                          @Field("heartRateReminderSwitchLow")heartRateReminderSwitchLow:Int,
                                          @Field("heartRateReminderSwitchHigh")heartRateReminderSwitchHigh:Int,
                                          @Field("isDefault")isDefault:String="0"

    ): ResponseBaseBean<Any>

    /**
     * v2.0 床垫2.0 呼吸 获取配置接口
     */
    @GET("api/v2.0/device/mattress/breath")
    suspend fun queryMattressBreathConfig(@Query("careObjectId")careObjectId:String): ResponseBaseBean<MattressBreathConfigBean>

    /**
     * v2.0 床垫 呼吸 设置配置接口
     */
    @FormUrlEncoded
    @POST("api/v2.0/device/mattress/breath")
    suspend fun changeMattressBreathConfig(@Field("careObjectId")careObjectId:String,
                                          @Field("lowestBreathRate")lowestHeartRate:String,
                                          @Field("highestBreathRate")highestHeartRate:String,
                                          @Field("mattressDisposeId")mattressDisposeId:String,
                                          @Field("limitPeriod")limitPeriod:Int,
                                          @Field("duration")duration:Int,
                                          @Field("breathRateReminderSwitchLow")breathRateReminderSwitchLow:Int,
                                          @Field("breathRateReminderSwitchHigh")breathRateReminderSwitchHigh:Int,
                                          @Field("isDefault")isDefault:String="0"

    ): ResponseBaseBean<Any>

    /**
     * v2.0 呼吸 停止时长
     */
    @GET("api/v2.0/device/mattress/breath/pause")
    suspend fun queryMattressBreathStopConfig(@Query("careObjectId")careObjectId:String): ResponseBaseBean<MattressBreathStopBean>

    /**
     * v2.0 呼吸 停止时长
     */
    @FormUrlEncoded
    @POST("api/v2.0/device/mattress/breath/pause")
    suspend fun changeMattressBreathStopConfig(@Field("careObjectId")careObjectId:String,
                                               @Field("mattressDisposeId")mattressDisposeId:String,
                                               @Field("limitPeriod")limitPeriod:Int,
                                               @Field("durationTime")duration:Int,
                                               @Field("isDefault") isDefault:String="0"
    ): ResponseBaseBean<Any>


    /**
     * v2.0 频繁体动
     */
    @GET("api/v2.0/device/mattress/body/frequent")
    suspend fun queryMattressFrequentConfig(@Query("careObjectId")careObjectId:String): ResponseBaseBean<MattressFrequentConfigBean>

    /**
     * v2.0 频繁体动
     */
    @FormUrlEncoded
    @POST("api/v2.0/device/mattress/body/frequent")
    suspend fun changeMattressFrequentConfig(@Field("careObjectId")careObjectId:String,
                                               @Field("mattressDisposeId")mattressDisposeId:String,
                                               @Field("isOpen")isOpen:String,
                                               @Field("durationTime")duration:Int,
                                               @Field("isDefault") isDefault:String="0",
                                               @Field("autoCancelValue") autoCancelValue:String="180"
    ): ResponseBaseBean<Any>


    /**
     * v2.0 离床超时提醒 查询
     */
    @GET("api/v2.0/device/mattress/obed/alarm")
    suspend fun queryMattressLeaveBedOutTimeConfig(@Query("careObjectId")careObjectId:String): ResponseBaseBean<MattressLeaveBedOutTimeConfigBean>

    /**
     * v2.0 离床超时提醒 修改推送
     */
    @FormUrlEncoded
    @POST("api/v2.0/device/mattress/obed/alarm")
    suspend fun changeMattressOutTimeConfig(@Field("careObjectId")careObjectId:String,
                                               @Field("mattressDisposeId")mattressDisposeId:String,
                                               @Field("durationTime")duration:Int,
                                               @Field("limitPeriod")limitPeriod:Int,
                                               @Field("isOpen")isOpen:String,
                                               @Field("startTime")startTime:String,
                                               @Field("endTime")endTime:String,
                                               @Field("isDefault")isDefault:String="0"
    ): ResponseBaseBean<Any>


    /**
     * 查询睡眠监测配置
     */
    @GET("api/v1/sleep/monitor/config")
    suspend fun getMonitorConfig(@Query("deviceId") deviceId:String): ResponseBaseBean<MonitorConfigQueryBean>

    /**
     * 查询睡眠监测默认配置
     */
    @GET("api/v1/sleep/monitor/config/default")
    suspend fun getMonitorConfigDefault(@Query("deviceId") deviceId:String): ResponseBaseBean<MonitorConfigDefaultBean>

    /**
     * 保存睡眠监测报警设置
     */
    @FormUrlEncoded
    @POST("api/v1/sleep/monitor/config/alarmSetting")
    suspend fun saveAlarmOption(
        @Field("deviceId") deviceId: String,
        @Field("obedAlarmConfig") obedAlarmConfig: String? = null,
        @Field("signAlarmConfig") signAlarmConfig: String? = null,
        @Field("breathAlarmConfig") breathAlarmConfig: String? = null
    ): ResponseBaseBean<Any>

    /**
     * 保存睡眠报告设置
     */
    @FormUrlEncoded
    @POST("api/v1/sleep/monitor/config/sleepReportSetting")
    suspend fun saveSleepReportSetting(
        @Field("deviceId") deviceId: String,
        @Field("reportGenTimePeriod") reportGenTimePeriod: String? = null
    ): ResponseBaseBean<Any>

    /**
     * 保存监测范围设置
     */
    @FormUrlEncoded
    @POST("api/v1/sleep/monitor/config/monitorScope")
    suspend fun saveMonitorScopeSetting(
        @Field("deviceId") deviceId: String,
        @Field("nearestMonitoringDistance") nearestMonitoringDistance: String? = null,
        @Field("farthestMonitoringDistance") farthestMonitoringDistance: String? = null
    ): ResponseBaseBean<Any>


}
