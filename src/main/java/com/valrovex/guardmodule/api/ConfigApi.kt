/*
 * Retrofit calls for configuration lookups: the device tabs of a care object, the SIP account and
 * proxy settings, and the customer-service phone numbers. Each call is a suspend function
 * returning a nullable ResponseBaseBean.
 */
package com.valrovex.guardmodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.guardmodule.bean.CsrPhoneBean
import com.valrovex.guardmodule.bean.ElderTabList
import com.valrovex.guardmodule.bean.SipBean
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigApi {
    @GET("api/v1.1/health/data/device")
    suspend fun getElderTabList(
        @Query("findType") findType: String,
        @Query("careObjectId") careObjectId: String
    ): ResponseBaseBean<ElderTabList>?

    @GET("api/v1.0/getSipAccountInfo")
    suspend fun getSipInfo(): ResponseBaseBean<SipBean>?

    @GET("api/v1.0/installtoolApp/individual/getCsrPhone")
    suspend fun getCsrPhone(): ResponseBaseBean<CsrPhoneBean>?
}
