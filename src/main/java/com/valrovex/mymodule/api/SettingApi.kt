/*
 * Groups the account setting calls: requesting and verifying auth codes, changing the password,
 * and a PUT to the logout path. Every parameter goes as a query value.
 */
package com.valrovex.mymodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.util.DzUtil
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

interface SettingApi {

    /**
     * Has the same query shape as PhoneNumChangeApi.getVerificationCode, and orgId defaults to
     * DzUtil.dzOrgId.
     */
    @GET("api/v1.0/account/authCode")   //获取验证码
    suspend fun getVerificationCode(
        @Query("phoneNum") phoneNum: String,
        @Query("type") type: String,
        @Query("accountType") accountType: String,
        @Query("orgId") orgId: String? = DzUtil.dzOrgId,
    ): ResponseBaseBean<Any>

    /**
     * Sends no parameters and no body.
     */
    @PUT("api/v1.0/account/logout")   //注销账号
    suspend fun unregisterAccount(
    ): ResponseBaseBean<Any>

    /**
     * phoneNum, password and authCode travel in the URL query rather than a body, and null values
     * are omitted. accountType is "44" unless the caller passes another value.
     */
    @PUT("api/v1.0/account/password/update") // 修改密码接口
    suspend fun updatePassword(
        @Query("phoneNum") phoneNum: String?,
        @Query("password") password: String?,
        @Query("authCode") authCode: String?,
        @Query("accountType") accountType: String = "44"
    ): ResponseBaseBean<Any>

    // 验证验证码
    @GET("api/v1.0/account/authCode/verify")
    suspend fun verifyAuthCode(
        @Query("phoneNum") phoneNum: String?,
        @Query("type") type: String,
        @Query("authCode") authCode: String
    ): ResponseBaseBean<Any>
}
