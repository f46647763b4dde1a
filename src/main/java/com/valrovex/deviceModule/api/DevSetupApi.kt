/*
 * Declares Retrofit suspend endpoints for reading and updating a toilet device's configuration:
 * its template by configId, the templates of an area, barrier area settings, function parameters
 * and the device photo. Every response is wrapped in BaseReqDataT, and the paths are relative, so
 * the Retrofit instance that creates this interface supplies the base URL. Each method runs its
 * HTTP request when a coroutine calls it and suspends until the body is parsed.
 */
package com.valrovex.deviceModule.api

import com.valrovex.setupsettingModule.bean.BarrierInfo
import com.valrovex.setupsettingModule.bean.BaseDataT
import com.valrovex.setupsettingModule.bean.BaseReqDataT
import com.valrovex.setupsettingModule.bean.ConfigBean
import com.valrovex.setupsettingModule.bean.TemplateInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The multipart methods send each RequestBody argument as a named form part, so the caller builds
 * the shielded area list, configId and photo bodies with their media types, while
 * postFunctionParam sends its body unchanged as the whole request.
 */
interface DevSetupApi {

    /**
     * 查询设备旧版配置信息
     */
    @GET("api/v2.0/device/toilet/config")
    suspend fun getOldConfigInfo(@Query("configId")configId:String):BaseReqDataT<TemplateInfo>

    /**
     * 查询设备旧版的配置信息-使用设备卫设备->查询卫位模板
     */
    @GET("api/v2.0/device/toilet/area/config/list")
    suspend fun getRoomTemplates(@Query("areaId")areaId:String):BaseReqDataT<BaseDataT<TemplateInfo>>

    /**
     * 查询旧版本的挡板配置信息
     */
    @GET("api/v2.0/device/toilet/area/config")
    suspend fun getOldAreaInfo(@Query("configId")configId:String):BaseReqDataT<BaseDataT<BarrierInfo>>

    /**
     * 上传挡板参数配置信息-旧版本
     */
    @Multipart
    @POST("api/v2.0/device/toilet/area/config")
    suspend fun postAreaInfo(@Part("shieldedAreaList")shieldedAreaList: RequestBody): BaseReqDataT<Any>

    /**
     * 更新功能参数信息
     */
    @POST("api/v2.0/device/toilet/devie/config")
    suspend fun postFunctionParam(@Body body: RequestBody):BaseReqDataT<ConfigBean>

    /**
     * 更新设备图片
     */
    @Multipart
    @POST("api/v2.0/device/toilet/config/photo")
    suspend fun postPhoto(
        @Part("configId") configId: RequestBody,
        @Part("photo") photo: RequestBody
    ):BaseReqDataT<Any>
}
