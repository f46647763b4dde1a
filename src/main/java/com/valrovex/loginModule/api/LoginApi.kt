/*
 * Declares the Retrofit suspend endpoints an account uses to sign in by password, SMS code or
 * WeChat, to bind a phone after WeChat login, to register and to reset a forgotten password. Each
 * returns a ResponseBaseBean wrapping LoginBodyBean. The form-encoded calls send named fields. The
 * two WeChat calls instead send a RequestBody that the caller builds, so the caller chooses its
 * content and media type.
 */
package com.valrovex.loginmodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.util.NetWorkUtil
import com.valrovex.loginmodule.bean.LoginBodyBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Default arguments are evaluated on each call. For example, login reads the local IP at that
 * moment and sends an empty string if none is found. accountType falls back to "44" in every call
 * except register, whose caller must pass it. Password reset uses PUT, and the other calls use
 * POST.
 */
interface LoginApi {

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("api/v1.0/account/app/login")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("deviceModel") deviceModel: String,
        @Field("osVersion") osVersion: String? = "",
        @Field("appVersionCode") appVersionCode: String? = "",
        @Field("deviceTag") deviceTag: String? = "",
        @Field("ip") ip: String? = NetWorkUtil.getLocalIpAddress() ?: "",
        @Field("accountType") accountType: String? = "44"
    ): ResponseBaseBean<LoginBodyBean>


    /**
     * 短信验证码登录
     */
    @FormUrlEncoded
    @POST("api/v1.0/account/syncApp/captcha/login")
    suspend fun messageLogin(
        @Field("phoneNum") phoneNum: String,
        @Field("authCode") authCode: String,
        @Field("accountType") accountType: String? = "44"
    ):ResponseBaseBean<LoginBodyBean>

    /**
     * 微信登录
     */
    @POST("api/v1.0/account/syncApp/third/login")
    suspend fun weChatLogin(@Body body: RequestBody):ResponseBaseBean<LoginBodyBean>


    /**
     * 微信登录绑定手机号
     */
    @POST("api/v1.0/account/syncApp/third/bind")
    suspend fun weChatLoginBindPhone(@Body body: RequestBody):ResponseBaseBean<LoginBodyBean>

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("api/v1.0/account/app/register")
    suspend fun register(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("authCode") authCode: String,
        @Field("accountType") accountType: String?
    ): ResponseBaseBean<LoginBodyBean>


    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @PUT("api/v1.0/account/password/forget")
    suspend fun forgetPassword(
        @Field("phoneNum") phoneNum: String,
        @Field("password") password: String,
        @Field("authCode") authCode: String,
        @Field("accountType") accountType: String? = "44"
    ): ResponseBaseBean<LoginBodyBean>

}
