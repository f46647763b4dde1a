package com.valrovex.basemodule.netApi

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.address.PositionStrPoint
import com.valrovex.basemodule.bean.user.UserInfoBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 描述     用户信息接口
 */
interface UserApi {

    //获取当前用户信息
    @GET("api/v1.0/account/own-info")
    suspend fun getCurrentUserInfo(): ResponseBaseBean<UserInfoBean>

    //提交用户信息信息接口
    @POST("api/v1.0/account/own-info")
    suspend fun postCurrentUserInfo(
        @Body body: RequestBody
    ): ResponseBaseBean<Any>

    /**
     * 获取家庭地址
     */
    @GET("api/v1.0/account/home/gps")
    suspend fun getFamilyGPS(): ResponseBaseBean<PositionStrPoint>

    /**
     * 提交家庭地址
     */
    @FormUrlEncoded
    @POST("api/v1.0/account/home/gps")
    suspend fun postFamilyGPS(
        @Field("longitude") longitude: String,
        @Field("latitude") latitude: String,
        @Field("coordsys") coordsys: String
    ): ResponseBaseBean<Any>

    //提交用户信息信息接口 v1.1
    @POST("api/v1.1/account/own-info")
    suspend fun postCurrentUserInfo2(
        @Body body: RequestBody
    ): ResponseBaseBean<Any>
    //检查订阅
    @GET("api/v2.0/guardian/subscription/check")
    suspend fun checkVipSubscription(
        @Query("subscriptionObjectId") subscriptionObjectId: String
    ): ResponseBaseBean<Any>
}
