/*
 * Wraps ElderDeviceApi calls for elder call devices and device whitelists in cold flows. The flows
 * share one proxy created at construction. Each flow sends its single request, and emits the one
 * response, only when collected. Collecting the same flow again repeats the request, and API
 * exceptions reach the collector.
 */
package com.valrovex.guardmodule.repository

import com.google.gson.Gson
import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.guardmodule.api.ElderDeviceApi
import com.valrovex.guardmodule.bean.DeviceWhiteListRecordListBean

import javax.inject.Inject

import kotlinx.coroutines.flow.flow

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Retrofit

class ElderDeviceRepository @Inject constructor(@HttpDeviceRetrofit private val retrofit: Retrofit) {

    /**
     * Public and mutable; each flow reads this property when it is collected, so a replacement
     * made before collection is the one used.
     */
    var requestApi: ElderDeviceApi = retrofit.create(ElderDeviceApi::class.java)


    suspend fun requestElderCallDevice(careObjectId: String) = flow {
        val response = requestApi.requestElderCallDevice(careObjectId)
        emit(response)
    }

    suspend fun canCallDevice(deviceMsisdn: String, phone: String) = flow {
        val response = requestApi.canCallDevice(deviceMsisdn, phone)
        emit(response)
    }

    //request device whitelist
    suspend fun requestDeviceBlackList(deviceNum: String) = flow {
        val response = requestApi.requestDeviceWhitelist(deviceNum)
        emit(response)
    }

    //save device whitelist
    suspend fun saveDeviceWhitelist(bean:DeviceWhiteListRecordListBean) = flow {
        // JSON serialization happens at collection time, not when the flow is created.
        val requestBodyJson = Gson().toJson(bean)
        val requestBody = requestBodyJson.toRequestBody("application/json;charset=utf-8".toMediaType())
        val response = requestApi.saveDeviceWhitelist(requestBody)
        emit(response)
    }
}
