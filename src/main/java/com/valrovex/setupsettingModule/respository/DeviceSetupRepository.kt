/*
 * Wraps the device-setup API, built from the Retrofit instance marked HttpDeviceRetrofit, in
 * suspend functions that each forward one call. Query methods pass their id unchanged; post
 * methods first turn their argument into a request body, either JSON through Gson or multipart
 * text parts.
 */
package com.valrovex.setupsettingModule.respository

import android.util.Log
import com.google.gson.Gson
import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.setupsettingModule.api.DevSetupApi
import com.valrovex.setupsettingModule.bean.BarrierInfo
import com.valrovex.setupsettingModule.bean.TemplateInfo
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit

class DeviceSetupRepository @Inject constructor(@HttpDeviceRetrofit private val retrofit: Retrofit) {

    /**
     * Created once per repository instance, and reused by every method below.
     */
    private val setupDeviceApi = retrofit.create(DevSetupApi::class.java)

    suspend fun getOldConfigInfo(configId: String) =
        setupDeviceApi?.getOldConfigInfo(configId)

    suspend fun getRoomTemplates(areaId: String) =
        setupDeviceApi?.getRoomTemplates(areaId)

    suspend fun getAreaInfo(configId: String) =
        setupDeviceApi?.getOldAreaInfo(configId)

    suspend fun postFunctionParam(info: TemplateInfo) =
        setupDeviceApi?.postFunctionParam(
            Gson().toJson(info)
                .toRequestBody("application/json;charset=utf-8".toMediaType())
        )

    /**
     * Serializes the list once for the body, then a second time for the error-level log line.
     */
    suspend fun postAreaInfo(list: List<BarrierInfo>) =
        Gson().toJson(list)
            .toRequestBody("application/json;charset=utf-8".toMediaType())
            .let { body ->
                Log.e("postAreaInfo:", Gson().toJson(list))
                setupDeviceApi?.postAreaInfo(body)
            }

    /**
     * Both strings go as separate multipart/form-data parts, so the photo is sent as its string
     * content.
     */
    suspend fun postPhoto(configId: String, photo: String) =
        setupDeviceApi?.postPhoto(
            configId.toRequestBody("multipart/form-data".toMediaTypeOrNull()),
            photo.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        )

    suspend fun requestFallSosSetting() = setupDeviceApi?.requestFallSosSetting("valrovex")

}
