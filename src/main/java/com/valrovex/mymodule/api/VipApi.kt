/*
 * Covers paid plans for care objects: fetching plan prices, placing a pre-order and paging through
 * payment records.
 */
package com.valrovex.mymodule.api

import com.valrovex.basemodule.bean.CenterVipOrderBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.base.PageT
import com.valrovex.mymodule.bean.normal.PaymentRecordBean
import com.valrovex.mymodule.bean.response.VipPackAgeTwo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VipApi {

    /**
     * The single string is sent under the plural key careObjectIds, and the server's answer is
     * parsed as a list of VipPackAgeTwo.
     */
    @GET("api/v2.0/guardian/price-config")   //查询VIP套餐价格
    suspend fun requestVipPackagePriceTwo(@Query("careObjectIds") careObjectId: String): ResponseBaseBean<List<VipPackAgeTwo>>

    /**
     * The caller builds the RequestBody, and the pre-order comes back as a CenterVipOrderBean.
     */
    @POST("api/v2.0/guardian/subscription/add")    //请求预下单
    suspend fun postCenterVipInfo(@Body body: RequestBody): ResponseBaseBean<CenterVipOrderBean>

    /**
     * Results are paged by currentPage and pageSize, filtered by careObjectId and wrapped in
     * PageT.
     */
    @GET("api/v1.0/store/vip/careObject/order")   //请求支付记录列表
    suspend fun requestGuardPaymentRecord(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("careObjectId") id: String
    ): ResponseBaseBean<PageT<PaymentRecordBean>>

    /**
     * Uses the same subscription/add path and the same types as postCenterVipInfo, so any path
     * change must be made in both.
     */
    @POST("api/v2.0/guardian/subscription/add")    //请求预下单
    suspend fun submitOrder(
        @Body qrCodePayBean: RequestBody
    ): ResponseBaseBean<CenterVipOrderBean>
}
