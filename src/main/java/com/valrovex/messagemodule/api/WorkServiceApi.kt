/*
 * Retrofit calls for work-order and daily nursing-attendance details, both run as suspend
 * functions.
 */
package com.valrovex.messagemodule.api

import com.valrovex.messagemodule.bean.NurseDetailBean
import com.valrovex.messagemodule.bean.WorkServiceBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Unlike UserMsgApi, these calls return their beans directly, without a ResponseBaseBean wrapper.
 */
interface WorkServiceApi {

    /**
     * 当天排班工单详情
     */
    @GET("api/v2.0/integrate/app/nursing/attendance/detail/daily")
    suspend fun getNurseDetail(
        @Query("attendanceDate") attendanceDate: String,
        @Query("careObjectId") careObjectId: String,
    ): NurseDetailBean

    /**
     * 查询工单详情接口
     */
    @GET("api/v1.0/familyApp/getWorkOrderById")
    suspend fun getWorkServiceDetail(
        @Query("workOrderId")workOrderId:String
    ):WorkServiceBean
}
