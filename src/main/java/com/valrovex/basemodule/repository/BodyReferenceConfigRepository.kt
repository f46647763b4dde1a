/*
 * Wraps one Retrofit call for blood-sugar reference ranges in a cold Flow. The service interface
 * is built once from the injected client, and each collection of the returned flow sends a fresh
 * request and emits its single response.
 */
package com.valrovex.basemodule.repository

import com.valrovex.basemodule.bean.BodyReferenceConfigInfo
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.basemodule.netApi.BodyReferenceRangeConfigApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Retrofit

class BodyReferenceConfigRepository @Inject constructor(@HttpRetrofit private val retrofit: Retrofit) {

    val requestApi = retrofit.create(BodyReferenceRangeConfigApi::class.java)


    /**
     * 获取血糖参考范围
     */
    suspend fun requestBloodSugarRange(query: String): Flow<ResponseBaseBean<BodyReferenceConfigInfo>> = flow{
        val bean = requestApi.requestBodyItemRange(query)
        emit(bean)
    }
}
