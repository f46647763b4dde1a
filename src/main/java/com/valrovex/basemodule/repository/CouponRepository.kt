/*
 * Forwards coupon calls to the coupon service built from the injected general Retrofit client. One
 * call fetches a care-experience coupon's detail by id. The other redeems a coupon for a care
 * object by posting both ids as a request body.
 */
package com.valrovex.basemodule.repository

import com.valrovex.basemodule.bean.CouponDetail
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.basemodule.netApi.CouponApi
import com.valrovex.basemodule.util.toRequestBody
import javax.inject.Inject
import retrofit2.Retrofit

/**
 * 优惠卷Repository
 */
class CouponRepository @Inject constructor(@HttpRetrofit private val retrofit: Retrofit) {

    val api = retrofit.create(CouponApi::class.java)

    /**
     * 查询关爱体验卷详情
     */
    suspend fun queryExperienceCouponDetail(couponId:String?):ResponseBaseBean<CouponDetail> {
        return api.queryExperienceCouponDetail(couponId)
    }

    /**
     * 使用体验卷
     */
    suspend fun useCoupon(couponId: String, careObjectId: String): ResponseBaseBean<Any> {
        // The care object id is sent under the key useOwnerId and the coupon id under couponId,
        // and toRequestBody builds the body from these pairs.
        return api.useCoupon(toRequestBody("useOwnerId" to careObjectId, "couponId" to couponId))
    }

}
