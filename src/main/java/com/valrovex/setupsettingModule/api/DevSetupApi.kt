/*
 * Declares the Retrofit endpoints used in device setup, all as suspend functions returning a
 * BaseReqDataT wrapper. The reads fetch a config, its areas, the room templates for an area and
 * the care setting. The writes post the area list or a photo as multipart parts, or a raw body
 * that yields a ConfigBean with a configId.
 */
package com.valrovex.setupsettingModule.api

import com.valrovex.setupsettingModule.bean.BarrierInfo
import com.valrovex.setupsettingModule.bean.BaseDataT
import com.valrovex.setupsettingModule.bean.BaseReqDataT
import com.valrovex.setupsettingModule.bean.ConfigBean
import com.valrovex.setupsettingModule.bean.GuardianSettingBean
import com.valrovex.setupsettingModule.bean.TemplateInfo

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface DevSetupApi {
    @GET("api/v2.0/device/toilet/config")
    suspend fun getOldConfigInfo(@Query("configId")configId:String?):BaseReqDataT<TemplateInfo>

    @GET("api/v2.0/device/toilet/area/config")
    suspend fun getOldAreaInfo(@Query("configId")configId:String): BaseReqDataT<BaseDataT<BarrierInfo>>

    @GET("api/v2.0/device/toilet/area/config/list")
    suspend fun getRoomTemplates(@Query("areaId")areaId:String): BaseReqDataT<BaseDataT<TemplateInfo>>

    /**
     * The whole area list travels as one part named shieldedAreaList, so the caller must serialize
     * it into a single RequestBody.
     */
    @Multipart
    @POST("api/v2.0/device/toilet/area/config")
    suspend fun postAreaInfo(@Part("shieldedAreaList")shieldedAreaList:RequestBody): BaseReqDataT<Any>

    @Multipart
    @POST("api/v2.0/device/toilet/config/photo")
    suspend fun postPhoto(@Part("configId")configId:RequestBody,@Part("photo")photo:RequestBody):BaseReqDataT<Any>

    /**
     * pageType is sent as "5" when the caller omits it.
     */
    @GET("api/v1.0/care-config/get")
    suspend fun requestFallSosSetting(@Query("objectId") objectId: String,@Query("pageType")pageType:String = "5"): BaseReqDataT<GuardianSettingBean>

    @POST("api/v2.0/device/toilet/devie/config")
    suspend fun postFunctionParam(@Body requestBody: RequestBody): BaseReqDataT<ConfigBean>

}
