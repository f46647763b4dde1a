/*
 * Handles VIP package and order requests against two backends. VipApi on the HttpRetrofit instance
 * serves package prices, center VIP orders and payment history, and RescueRecordApi on the
 * CmsRetrofit instance serves 120 orders. The order methods serialize their post bean to JSON with
 * a new Gson and send it as a request body, while the others pass their parameters straight
 * through. Both proxies are built once at construction.
 */
package com.valrovex.mymodule.repository

import com.google.gson.Gson
import com.valrovex.basemodule.bean.CenterVipOrderBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.Vip120OrderBean
import com.valrovex.basemodule.bean.base.PageT
import com.valrovex.basemodule.hiltModule.CmsRetrofit
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.basemodule.netApi.RescueRecordApi
import com.valrovex.mymodule.api.VipApi
import com.valrovex.mymodule.bean.normal.PaymentRecordBean
import com.valrovex.mymodule.bean.post.CenterVipPostBean
import com.valrovex.mymodule.bean.post.Vip120PostBean
import com.valrovex.mymodule.bean.response.VipPackAgeTwo
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit

class VipRepository @Inject constructor(
    @HttpRetrofit private val retrofit: Retrofit,
    @CmsRetrofit private val cmsRetrofit: Retrofit
) {

    val api: VipApi = retrofit.create(VipApi::class.java)
    val cmsApi: RescueRecordApi = cmsRetrofit.create(RescueRecordApi::class.java)
    suspend fun requestVipPackage(careObjectId: String): ResponseBaseBean<List<VipPackAgeTwo>> =
        api.requestVipPackagePriceTwo(careObjectId)

    /**
     * Sends the same endpoint and the same JSON body as postCenterVipInfo below.
     */
    suspend fun submitOrder(bean: CenterVipPostBean): ResponseBaseBean<CenterVipOrderBean> {
        // OkHttp's toRequestBody encodes the string with the charset named in the media type, here
        // UTF-8, and sends that type as the content type.
        Gson().toJson(bean).run {
            return api.postCenterVipInfo(
                body = this.toRequestBody("application/json;charset=utf-8".toMediaType())
            )
        }
    }

    /**
     * Page size is fixed at 20, and the arguments are passed as currentPage, 20, careObjectId,
     * which differs from this method's parameter order. For currentPage 3 the request asks for
     * page 3 with 20 records.
     */
    suspend fun requestGuardPaymentRecord(
        careObjectId: String,
        currentPage: Int
    ): ResponseBaseBean<PageT<PaymentRecordBean>> =
        api.requestGuardPaymentRecord(currentPage,20,careObjectId)

    suspend fun postCenterVipInfo(
        bean: CenterVipPostBean
    ): ResponseBaseBean<CenterVipOrderBean> {
        Gson().toJson(bean).run {
            return api.postCenterVipInfo(
                body = this.toRequestBody("application/json;charset=utf-8".toMediaType())
            )
        }
    }

    suspend fun postVip120Info(bean: Vip120PostBean): ResponseBaseBean<Vip120OrderBean> {
        Gson().toJson(bean).run {
            // Goes through cmsApi rather than api, so this order goes to the CmsRetrofit backend.
            return cmsApi.saveBillPayOrder(
                body = this.toRequestBody("application/json;charset=utf-8".toMediaType())
            )
        }
    }
}
