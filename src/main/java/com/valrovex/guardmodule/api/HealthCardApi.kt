/*
 * Retrofit calls to read and save health card configuration. The read is filtered by care object,
 * device category and iteration number, all sent as strings.
 */
package com.valrovex.guardmodule.api

import com.valrovex.basemodule.bean.HealthCardInfo
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.base.BaseDataT
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

//与设备的参数配置相关
interface HealthCardApi {
    /**
     * The read uses path version v1.0 and the save uses v1.1. The save body is a RequestBody built
     * by the caller.
     */
    @GET("api/v1.0/health/card/config")
    suspend fun requestHealthCardConfig(
        @Query("careObjectId") careObjectId : String,
        @Query("deviceCategory") deviceCategory : String,
        @Query("deviceIterationNumber") deviceIterationNumber : String,
    ) : ResponseBaseBean<BaseDataT<List<HealthCardInfo>>>?

    @POST("api/v1.1/health/card/config")
    suspend fun postHealthCardConfig(
        @Body body: RequestBody
    ) : ResponseBaseBean<Any>?


}
