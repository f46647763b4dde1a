/*
 * Repository for device setup data, such as room templates, area (barrier) info, configuration
 * parameters and photos, built on the HTTP-device Retrofit. The read methods pass an id straight
 * to the API. The post methods first serialize their argument with Gson into a JSON body, or wrap
 * each string as a form part, and then send it. Every method returns the API result typed as
 * nullable.
 */
package com.valrovex.deviceModule.repository

import android.util.Log
import com.google.gson.Gson
import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.setupsettingModule.api.DevSetupApi
import com.valrovex.setupsettingModule.bean.BarrierInfo
import com.valrovex.setupsettingModule.bean.BaseDataT
import com.valrovex.setupsettingModule.bean.BaseReqDataT
import com.valrovex.setupsettingModule.bean.ConfigBean
import com.valrovex.setupsettingModule.bean.TemplateInfo
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit

class DeviceSetupRepository @Inject constructor(
    @HttpDeviceRetrofit private val retrofit: Retrofit
) {
    private val setupDeviceApi = retrofit.create(DevSetupApi::class.java)
    suspend fun getOldConfigInfo(configId: String): BaseReqDataT<TemplateInfo>? {
        return setupDeviceApi?.getOldConfigInfo(configId)
    }

    suspend fun getRoomTemplates(areaId: String): BaseReqDataT<BaseDataT<TemplateInfo>>? {
        return setupDeviceApi?.getRoomTemplates(areaId)
    }

    suspend fun getAreaInfo(configId: String): BaseReqDataT<BaseDataT<BarrierInfo>>? {
        return setupDeviceApi?.getOldAreaInfo(configId)
    }

    suspend fun postFunctionParam(info: TemplateInfo): BaseReqDataT<ConfigBean>? {
        // The whole TemplateInfo is serialized with a new Gson instance, so Gson's default field
        // naming and null skipping shape the body.
        val requestBody = Gson().toJson(info).toRequestBody("application/json;charset=utf-8".toMediaType())
        return setupDeviceApi?.postFunctionParam(requestBody)
    }

    suspend fun postAreaInfo(list: List<BarrierInfo>): BaseReqDataT<Any>? {
        // The list is sent as a JSON array in a single request, so an empty list posts "[]".
        val requestBody = Gson().toJson(list).toRequestBody("application/json;charset=utf-8".toMediaType())
        // The list is serialized a second time here only to log it, and the log uses error level
        // under the tag "postAreaInfo:".
        Log.e("postAreaInfo:", Gson().toJson(list))
        return setupDeviceApi?.postAreaInfo(requestBody)
    }

    suspend fun postPhoto(configId: String, photo: String): BaseReqDataT<Any>? {
        // Both values are sent as plain string parts with the media type "multipart/form-data", so
        // the photo is sent as a string, not as a file part.
        val configIdBody = configId.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val photoBody = photo.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        return setupDeviceApi?.postPhoto(configIdBody, photoBody)
    }
}
