/*
 * Declares the Retrofit endpoints behind help features: starting or stopping a search for an
 * elder, fetching the search result, reading and setting the emergency door-opening method, and
 * uploading app and device logs. The door method and both log uploads take a RequestBody built by
 * the caller. The door method is read with a GET and written with a POST on the same path.
 */
package com.valrovex.mymodule.api

import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.deviceupdate.bean.OpenDoorBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * startFindElder sends actionType as an Int form field to choose start or stop, next to
 * careObjectId, deviceCategory and deviceId. requestFindElderResult names one search by
 * careObjectId, deviceId and trackId. uploadDeviceLog shares its path with
 * DeviceUpgradeApi.uploadUpdateFailedLog.
 */
interface HelpCenterApi {

    /**
     * 此接口 开始或停止查找老人
     */
    @FormUrlEncoded
    @POST("api/v2.0/track/find")
    suspend fun startFindElder(@Field("careObjectId") careObjectId:String, @Field("deviceCategory") deviceCategory:Int,
                               @Field("deviceId") deviceId:String, @Field("actionType") actionType:Int): ResponseBaseBean<Any>


    /**
     * 此接口 查询查找老人结果
     */
    @GET("api/v1.0/alarm/find-elder")
    suspend fun requestFindElderResult(@Query("careObjectId") careObjectId:String,@Query("deviceId") deviceId:String,
                               @Query("trackId") trackId:String): ResponseBaseBean<ElderLatestPositionBean>

    /**
     * 此接口 获取开门方式
     */
    @GET("api/v1.0/elder/emergency/door/method")
    suspend fun requestOpenDoorWay(@Query("careObjectId") careObjectId:String): ResponseBaseBean<OpenDoorBean>


    /**
     * 此接口 设置老人开门方式
     */
    @POST("api/v1.0/elder/emergency/door/method")
    suspend fun postOpenDoorWay(
        @Body body: RequestBody
    ): ResponseBaseBean<Any>

    /**
     * 上传app 日志
     */
    @POST("api/v1.0/log/file")
    suspend fun uploadAppLog(@Body body: RequestBody): ResponseBaseBean<Any>

    /**
     * 上传设备 日志
     */
    @POST("api/v1.0/device/errorLog")
    suspend fun uploadDeviceLog(@Body body: RequestBody): ResponseBaseBean<Any>

}
