/*
 * Retrofit calls that manage the phone-number whitelist of a device identified by msisdn. They
 * list numbers, delete one by a record id placed in the URL path, and add one from a body built by
 * the caller. Each is a suspend function with a nullable wrapped response.
 */
package com.valrovex.guardmodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.WhiteDeviceQueryBean
import com.valrovex.guardmodule.bean.CsrPhoneBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface WhiteDeviceApi {
    //获取白名单 2.0的
    @GET("api/v2.0/whitelist/phone/list")
    suspend fun getWhiteList3(@Query("msisdn") msisdn: String): ResponseBaseBean<WhiteDeviceQueryBean>?

    //删除号码
    @POST("api/v2.0/whitelist/phone/delete/{recordId}")
    suspend fun deleteWhiteList(@Path("recordId") recordId: String): ResponseBaseBean<Any>?

    //添加号码
    @POST("api/v2.0/whitelist/phone")
    suspend fun addWhiteList(@Body body: RequestBody): ResponseBaseBean<CsrPhoneBean>?
}
