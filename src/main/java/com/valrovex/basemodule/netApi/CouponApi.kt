/*
 * Experience-coupon calls: use a coupon with a request body the caller builds, or look up a
 * coupon's details by its id.
 */
package com.valrovex.basemodule.netApi

import com.valrovex.basemodule.bean.CouponDetail
import com.valrovex.basemodule.bean.ResponseBaseBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Passing a null couponId leaves that query parameter out of the request entirely.
 */
interface CouponApi {
    //使用优惠券
    @POST("api/v2.0/guardian/experience-coupon/use")
    suspend fun useCoupon(@Body bean: RequestBody): ResponseBaseBean<Any>

    //查询优惠券详情
    @GET("api/v2.0/guardian/experience-coupon/detail")
    suspend fun queryExperienceCouponDetail(@Query("couponId")couponId:String?):ResponseBaseBean<CouponDetail>
}
