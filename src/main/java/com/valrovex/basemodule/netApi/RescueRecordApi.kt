/*
 * Rescue work-order calls for a care object. They check for an unpaid order, page through billing
 * records filtered by isPay, load the details of one work order, and save a pending payment order
 * from a body the caller builds. Paging arguments here are Int rather than String, and Retrofit
 * writes them as text in the query.
 */
package com.valrovex.basemodule.netApi

import com.valrovex.basemodule.bean.RescueRecordDetailBean
import com.valrovex.basemodule.bean.RescureListBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.UnPayOrderBean
import com.valrovex.basemodule.bean.Vip120OrderBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * No parameter in this service has a default, so callers must pass currentPage and pageSize
 * explicitly on every record query.
 */
interface RescueRecordApi {
    //查询是否存在待支付订单接口
    @GET("api/v2.0/teammanager/work-order-bill-record-do/get/unpaid/payment/order")
    suspend fun findUnPayOrder(@Query("careObjectId") careObjectId: String): ResponseBaseBean<UnPayOrderBean>

    //获取救援记录
    @GET("api/v2.0/teammanager/work-order-bill-record-do/listBillRecordByCareObjectId")
    suspend fun listBillRecordByCareObjectId(
        @Query("careObjectId") careObjectId: String,
        @Query("isPay") isPay: String,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): ResponseBaseBean<RescureListBean>

    //获取救援记录详情
    @GET("api/v2.0/teammanager/work-order-bill-record-do/getWorkOrderById")
    suspend fun getWorkOrderById(
        @Query("workOrderId") workOrderId: String
    ): ResponseBaseBean<RescueRecordDetailBean>

    //保存待支付订单
    @POST("api/v2.0/teammanager/work-order-bill-record-do/saveBillPayOrder")
    suspend fun saveBillPayOrder(@Body body: RequestBody): ResponseBaseBean<Vip120OrderBean>

}
