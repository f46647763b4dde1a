/*
 * Declares the Retrofit endpoints that save a family electronic fence from a caller-built body and
 * read it back for one care object.
 */
package com.valrovex.mymodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.mymodule.bean.response.FenceRequestBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Both calls share one path: POST writes the fence and GET with careObjectId returns it as
 * FenceRequestBean.
 */
interface FenceMapApi {

    /**
     * 设置家庭电子围栏
     */
    @POST("api/v1.0/care-config/electronicFence")
    suspend fun setFamilyFenceLocation(@Body body: RequestBody): ResponseBaseBean<Any>


    /**
     * 查询家庭电子围栏
     */
    @GET("api/v1.0/care-config/electronicFence")
    suspend fun queryFamilyFenceLocation(@Query("careObjectId")careObjectId: String): ResponseBaseBean<FenceRequestBean>

}
