/*
 * Wraps the health card API in cold flows: one fetches the card configuration for a care object
 * and device category and iteration, the other posts an edited list as JSON. Each flow sends its
 * request only when collected and emits the raw, possibly null, response, so errors from the call
 * reach the collector.
 */
package com.valrovex.guardmodule.repository

import com.google.gson.Gson
import com.valrovex.basemodule.bean.HealthCardInfo
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.base.BaseDataT
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.guardmodule.api.HealthCardApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit

class HealthCardRepository @Inject constructor(@HttpRetrofit private val retrofit: Retrofit) {
    /**
     * The API proxy is created once per repository from the injected Retrofit instance and shared
     * by both requests.
     */
    private var requestApi = retrofit.create(HealthCardApi::class.java)

    /**
     * 获取健康卡配置
     */
    suspend fun requestHealthCardConfig(
        careObjectId: String,
        deviceCategory: String,
        deviceIterationNumber: String
    ): Flow<ResponseBaseBean<BaseDataT<List<HealthCardInfo>>>?> {
        // The request is sent on collection, not when this function is called, so collecting the
        // flow twice sends two requests.
        return flow {
            emit(requestApi.requestHealthCardConfig(careObjectId, deviceCategory, deviceIterationNumber))
        }
    }

    /**
     * 更新健康卡配置
     */
    suspend fun postHealthCardConfig(
        configList: List<HealthCardInfo>
    ): Flow<ResponseBaseBean<Any>?> {
        return flow {
            // The list is wrapped under the key cardConfigList, so one item gives
            // {"cardConfigList":[{...}]} and an empty list gives {"cardConfigList":[]}.
            val postBody =
                "{\"cardConfigList\":${Gson().toJson(configList)}}"
                    .toRequestBody("application/json;charset=utf-8".toMediaType())
            val bean = requestApi.postHealthCardConfig(postBody)
            emit(bean)
        }
    }
}
