/*
 * Fetches the reference-range configuration selected by configType, returned inside the shared
 * ResponseBaseBean wrapper.
 */
package com.valrovex.basemodule.netApi

import com.valrovex.basemodule.bean.BodyReferenceConfigInfo
import com.valrovex.basemodule.bean.ResponseBaseBean
import retrofit2.http.GET
import retrofit2.http.Query

interface BodyReferenceRangeConfigApi {
    @GET("api/v1.0/init/config")
    suspend fun requestBodyItemRange(
        @Query("configType") configType:String
    ): ResponseBaseBean<BodyReferenceConfigInfo>

}
