/*
 * Declares the Retrofit endpoints for door-magnet lock passwords: fetching a device secret key by
 * category and unique id, creating a password, switching its availability, deleting it and listing
 * passwords page by page. Bodies for creation and status updates are built by the caller, while
 * deletion sends passwordId as a form field.
 */
package com.valrovex.mymodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.base.PageT
import com.valrovex.deviceModule.bean.DeviceSecretBean
import com.valrovex.mymodule.bean.response.LockPasswordBean
import com.valrovex.mymodule.bean.response.PostLockPsdReturnBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * requestLockPassword pages with currentPage and pageSize and returns a PageT of LockPasswordBean;
 * registerAccountCategory is sent as 2 unless the caller passes another value. postNumPsdFirst is
 * the only setter here whose reply has a typed body, PostLockPsdReturnBean.
 */
interface LockPasswordApi {


    /**
     * v2.0 请求设备密钥
     */
    @GET("api/v2.0/device/secret")
    suspend fun requestLockDeviceSecretKey(@Query("deviceCategory") deviceCategory:String,@Query("deviceUniqueId") deviceUniqueId:String): ResponseBaseBean<DeviceSecretBean>


    /**
     * v2.0  设置密码
     */
    @POST("api/v2.0/device/gate-magnet/password")
    suspend fun postNumPsdFirst(@Body body:RequestBody): ResponseBaseBean<PostLockPsdReturnBean>

    /**
     * v2.0  设置可用/不可用
     */
    @POST("api/v2.0/device/gate-magnet/password/status/update")
    suspend fun updateNumPsdStatus(@Body body:RequestBody): ResponseBaseBean<Any>


    /**
     * v2.0 删除密码
     */
    @FormUrlEncoded
    @POST("api/v2.0/device/gate-magnet/password/delete")
    suspend fun deleteLockPsd(@Field("passwordId")passwordId:String): ResponseBaseBean<Any>

    /**
     * v2.0 请求密码列表
     */
    @GET("api/v2.0/device/gate-magnet/password")
    suspend fun requestLockPassword(@Query("gateMagnetId") gateMagnetId:String, @Query("passwordType") passwordType:String,
                                     @Query("currentPage") currentPage:Int,@Query("pageSize") pageSize:Int,@Query("registerAccountCategory") registerAccountCategory:Int = 2
                                     ): ResponseBaseBean<PageT<LockPasswordBean>>
}
