package com.valrovex.loginmodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.util.DzUtil
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * orgId defaults to DzUtil.dzOrgId, read at each call that omits it. The verify call sends no
 * accountType or orgId, only phone, code and type.
 */
interface PasswordApi {

    /**
     * 获取验证码
     */
    @GET("api/v1.0/account/authCode")
    suspend fun getVerificationCode(
        @Query("phoneNum") phoneNum: String,
        @Query("type") type: String,
        @Query("accountType") accountType: String,
        @Query("orgId") orgId: String? = DzUtil.dzOrgId
    ): ResponseBaseBean<Any?>

    /**
     * 校验验证码是否正确
     */
    @GET("api/v1.0/account/authCode/verify")
    suspend fun verifyVerificationCode(
        @Query("phoneNum") phoneNum: String,
        @Query("authCode") authCode: String,
        @Query("type") type: String
    ): ResponseBaseBean<Any?>



}
