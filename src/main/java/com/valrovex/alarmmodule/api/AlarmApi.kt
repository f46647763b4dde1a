package com.valrovex.alarmmodule.api

import com.valrovex.alarmmodule.bean.AlarmDealResultBean
import com.valrovex.alarmmodule.bean.AlarmDetailBean
import com.valrovex.alarmmodule.bean.AlarmReadListBean
import com.valrovex.alarmmodule.bean.AlarmSimpleListBean
import com.valrovex.alarmmodule.bean.DealAlarmResultBean
import com.valrovex.alarmmodule.bean.DeviceParameterSecondBean
import com.valrovex.alarmmodule.bean.ElderDeviceBean
import com.valrovex.alarmmodule.bean.ElderDynamicTrackBean
import com.valrovex.alarmmodule.bean.ElderHistoryTrackBean
import com.valrovex.alarmmodule.bean.Wt1dTimeCycleResponse
import com.valrovex.basemodule.bean.DeviceParameterPreBean
import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.base.BaseDataT
import com.valrovex.basemodule.bean.base.PageT
import com.valrovex.basemodule.bean.elder.FindElderStatusBean

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service for the alarm, track and care-config endpoints. Every call is a suspend
 * function, so it must run inside a coroutine, and each path is resolved against the Retrofit base
 * URL. String query and field parameters are nullable, and Retrofit leaves a null one out of the
 * request. Paging calls pass currentPage and pageSize straight through as query values,
 * with no range checking here. Calls marked FormUrlEncoded send their Field values as a form body,
 * and Retrofit rejects Field parameters without that annotation. messageProcess instead takes a
 * prebuilt RequestBody, so the caller sets its media type. Every response is wrapped in
 * ResponseBaseBean, and Any marks calls whose payload is not typed.
 */
interface AlarmApi {

    /**
     * 查询消息详情
     */
    @GET("api/v1.0/alarm/details")
    suspend fun getAlarmDetail(@Query("alarmId") alarmId: String?): ResponseBaseBean<AlarmDetailBean>

    /**
     * 查询警情列表
     */
    @GET("api/v1.0/alarm/list")
    suspend fun getAlarmList(
        @Query("careObjectId") careObjectId: String?,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ):  ResponseBaseBean<AlarmSimpleListBean>

    /**
     * 查询消息已读列表
     */
    @GET("api/v1.0/alarm/read-guardian")
    suspend fun getAlarmReadList(@Query("alarmId") alarmId: String?):ResponseBaseBean<AlarmReadListBean>

    /**
     * 查询消息处置详情
     */
    @GET("api/v1.0/alarm/dispose-result")
    suspend fun getAlarmDetailResult(@Query("alarmId") alarmId: String?): ResponseBaseBean<AlarmDealResultBean>

    /**
     * 提交消息处置
     */
    @POST("api/v1.0/alarm/dispose")
    suspend fun messageProcess(@Body bean: RequestBody): ResponseBaseBean<DealAlarmResultBean>

    /**
     * 标记处置记录为已读
     */
    @FormUrlEncoded
    @POST("api/v1.0/alarm/dispose-result/read")
    suspend fun markRecorderRead(@Field("id") id: String?): ResponseBaseBean<Any>

    /**
     * 撤回处置记录
     */
    @FormUrlEncoded
    @POST("api/v1.0/alarm/dispose-result/recall")
    suspend fun revertRecorderReader(@Field("id") id: String?): ResponseBaseBean<Any>

    /**
     * 查询动态轨迹
     */

    @GET("api/v1.0/alarm/dynamic-track")
    suspend fun requestDynamicTrack(
        @Query("careObjectId") careObjectId: String?,
        @Query("deviceCategory") deviceCategory: String?,
        @Query("startTime") startTime: Long,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int,
    ): ResponseBaseBean<PageT<ElderDynamicTrackBean>>

    //查询老人设备列表
    @GET("api/v2.0/track/find/device")
    suspend fun requestElderDeviceList(
        @Query("careObjectId") careObjectId: String?
    ): ResponseBaseBean<BaseDataT<List<ElderDeviceBean>>>

    /**
     * 查询警情轨迹
     */
    @GET("api/v1.0/alarm/alarm-track")
    suspend fun requestAlarmTrackList(
        @Query("careObjectId") careObjectId: String?,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int,
    ): ResponseBaseBean<ElderHistoryTrackBean>


    //查询最新位置
    @GET("api/v1.0/health/card/position/latest")
    suspend fun getElderLatestPosition(@Query("careObjectId") careObjectId: String?): ResponseBaseBean<ElderLatestPositionBean>

    //找人结果
    @GET("api/v1.0/alarm/find-elder")
    suspend fun requestFindElderResult(
        @Query("careObjectId") careObjectId: String?,
        @Query("deviceId") deviceId: String?,
        @Query("trackId") trackId: String?
    ): ResponseBaseBean<ElderLatestPositionBean>

    /**
     * 开始找人/停止找人，actionType 指定动作
     */
    @FormUrlEncoded
    @POST("api/v2.0/track/find")
    suspend fun startFindElder(
        @Field("careObjectId") careObjectId: String?,
        @Field("deviceCategory") deviceCategory: Int,
        @Field("deviceId") deviceId: String?,
        @Field("actionType") actionType: Int
    ): ResponseBaseBean<FindElderStatusBean.FindDeviceStatusBean>


    /**
     * 获取设备周期时间
     */
    @GET("api/v1.0/care-config/device/time/cycle")
    suspend fun queryWt1dTimeCycle(
        @Query("careObjectId") careObjectId: String?,
    ): ResponseBaseBean<Wt1dTimeCycleResponse>

    /**
     * This path is under v1.4 while the other care-config calls use v1.0, so the version segments
     * cannot all be changed together. All three parameters are sent as strings, including
     * deviceCategory, which startFindElder sends as an Int.
     */
    @GET("api/v1.4/care-config/sync/device-param/setting/pageType")
    suspend fun requestDeviceParamSettingPageType(
        @Query("deviceCategory") deviceCategory: String?,
        @Query("deviceIterationNumber") deviceIterationNumber: String?,
        @Query("careObjectId") careObjectId: String?
    ): ResponseBaseBean<DeviceParameterPreBean>

    //按页面类型查询配置
    @GET("api/v1.0/care-config/get")
    suspend fun requestConfigByPageType(
        @Query("objectId") objectId: String?,//服务对象id
        @Query("pageType") pageType: String?//页面类型，多个逗号隔开
    ):ResponseBaseBean<DeviceParameterSecondBean>

    /**
     * 查询心率轨迹
     */
    @GET("api/v1.0/alarm/heart-track")
    suspend fun requestHeartTrackList(
        @Query("careObjectId") careObjectId: String?,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int,
    ): ResponseBaseBean<ElderHistoryTrackBean>

    /**
     * 查询定位轨迹
     */
    @GET("api/v1.0/alarm/location-track")
    suspend fun requestLocationTrackList(
        @Query("careObjectId") careObjectId: String?,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int,
    ): ResponseBaseBean<ElderHistoryTrackBean>

}
