/*
 * Reads home-screen data for a care object: the last reported position, the unhandled alarm count,
 * the unread message count, and several health-card views. Most card calls share one shape: they
 * take careObjectId plus device category and iteration number, and return a list of HealthCardInfo
 * inside BaseDataT, so one parser handles config, activity and physiological results.
 * elderHealthInfo is the exception and sends only careObjectId. Both counters reuse
 * UnDealAlarmNumberBean.
 */
package com.valrovex.basemodule.netApi

import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.HealthCardInfo
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.UnDealAlarmNumberBean
import com.valrovex.basemodule.bean.base.BaseDataT
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The activity and physiological endpoints sit under v1.1 while the rest use v1.0, so changing one
 * path's version affects only that call. Every parameter is a non-null String, so each query value
 * is always sent.
 */
interface UnReaderApi {

    /**
     * 上一次所在位置上报
     */
    @GET("api/v1.0/health/card/position/latest")
    suspend fun requestElderLatestPosition(
        @Query("careObjectId") careObjectId: String,
        @Query("deviceCategory") deviceCategory: String,
        @Query("deviceIterationNumber") deviceIterationNumber: String
    ): ResponseBaseBean<ElderLatestPositionBean>

    //查询未处理数量
    @GET("api/v1.0/alarm/unread-count")
    suspend fun getAlarmUnDealNumber(@Query("careObjectId") careObjectId: String): ResponseBaseBean<UnDealAlarmNumberBean>
    /**
     * 查询某设备的视图-用于卡片展示
     */
    @GET("api/v1.0/health/card/config")
    suspend fun requestHealthCardConfig(
        @Query("careObjectId") careObjectId: String,
        @Query("deviceCategory") deviceCategory: String,
        @Query("deviceIterationNumber") deviceIterationNumber: String
    ): ResponseBaseBean<BaseDataT<List<HealthCardInfo>>>

    /**
     * 生命体征
     */
    @GET("api/v1.0/health/card/message")
    suspend fun elderHealthInfo(
        @Query("careObjectId") careObjectId: String,
    ): ResponseBaseBean<BaseDataT<List<HealthCardInfo>>>

    /**
     * 活动信息
     */
    @GET("api/v1.1/health/card/message/activity")
    suspend fun elderActionHealthInfo(
        @Query("careObjectId") careObjectId: String,
        @Query("deviceCategory") deviceCategory: String,
        @Query("deviceIterationNumber") deviceIterationNumber: String
    ): ResponseBaseBean<BaseDataT<List<HealthCardInfo>>>

    /**
     * 生理健康
     */
    @GET("api/v1.1/health/card/message/physiologic")
    suspend fun elderPhysiologicalHealthInfo(
        @Query("careObjectId") careObjectId: String,
        @Query("deviceCategory") deviceCategory: String,
        @Query("deviceIterationNumber") deviceIterationNumber: String
    ): ResponseBaseBean<BaseDataT<List<HealthCardInfo>>>
    //查询首页未读消息数量
    @GET("api/v1.0/message/front-page/unread/count")
    suspend fun getMesUnreadNumber(): ResponseBaseBean<UnDealAlarmNumberBean>

}
