/*
 * Posts a subscription change, with a body built by the caller, to stop the VIP service.
 */
package com.valrovex.basemodule.netApi

import com.valrovex.basemodule.bean.ResponseBaseBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ElderCardApi {
    @POST("api/v2.0/guardian/subscription/change")
    suspend fun stopVipService(@Body body: RequestBody): ResponseBaseBean<Any>

}
