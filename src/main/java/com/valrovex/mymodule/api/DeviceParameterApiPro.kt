/*
 * Declares the Retrofit endpoints for page-based device parameters: query1 fetches the first-level
 * list for a device category, iteration number and care object, query2 fetches one second-level
 * page, and changeSetting saves it.
 */
package com.valrovex.mymodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * pageType travels as a query parameter in both query2 and changeSetting, so the same value must
 * be passed to read and to save one page; changeSetting also sends objectIds as a query parameter
 * next to the settings RequestBody.
 */
interface DeviceParameterApiPro {


    /**
     *
     * 修改配置
     * 切记 传入 pageType
     */
    @POST("api/v1.0/care-config/save")
    suspend fun changeSetting(@Query("objectIds")
               objectIds:String,
                              @Query("pageType")
               pageType:String,
                              @Body
               body:RequestBody
    ): ResponseBaseBean<Any>


    /**
     * 查询1级参数
     */
    @GET("api/v1.4/care-config/sync/device-param/setting/pageType")
    suspend fun query1(@Query("deviceCategory") deviceCategory:String, @Query("deviceIterationNumber")deviceIterationNumber:String, @Query("careObjectId") careObjectId:String): ResponseBaseBean<DeviceParameterPreBean>


    /**
     * 获取二级菜单
     * 切记 传入 pageType
     */
    @GET("api/v1.0/care-config/get")
    suspend fun query2(@Query("objectId") objectId:String,@Query("pageType") pageType:String): ResponseBaseBean<DeviceParameterSecondBean>


}
