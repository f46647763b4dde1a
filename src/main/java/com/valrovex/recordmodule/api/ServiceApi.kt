/*
 * Declares a suspending Retrofit GET on api/v1.0/health/course, sending careObjectId, currentPage
 * and pageSize as query parameters and returning the wrapped health list response.
 */
package com.valrovex.recordmodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.recordmodule.bean.HealthCaseListItemBean
import retrofit2.http.GET
import retrofit2.http.Query

interface ServiceApi {
    @GET("api/v1.0/health/course")
    suspend fun getHealthCause(@Query("careObjectId") careObjectId: String,
                               @Query("currentPage") currentPage: Int,
                               @Query("pageSize") pageSize: Int): ResponseBaseBean<HealthCaseListItemBean>
}
