/*
 * Covers the auth-code steps of a phone change: first request a code, then verify it. Both steps
 * are GETs with query values, and a null authCode on verify is dropped from the URL.
 */
package com.valrovex.mymodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.util.DzUtil
import retrofit2.http.GET
import retrofit2.http.Query

interface PhoneNumChangeApi {


    /**
     * orgId defaults to DzUtil.dzOrgId, read at each call that omits it, and Retrofit leaves a
     * null query value out of the URL.
     */
    @GET("api/v1.0/account/authCode")    //获取验证码
    suspend fun getVerificationCode(@Query("phoneNum") phoneNum : String,
                                    @Query("type") type : String,
                                    @Query("accountType") accountType : String,
                                    @Query("orgId") orgId : String? = DzUtil.dzOrgId) : ResponseBaseBean<Any>

    //验证验证码
    @GET("api/v1.0/account/authCode/verify")
    suspend fun postPhoneNumChangeWithCode(@Query("phoneNum") phoneNum : String,
                                           @Query("authCode") authCode : String?,
                                           @Query("type") type : String
                                           ) : ResponseBaseBean<Any>

}
