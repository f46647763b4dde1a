/*
 * Device lookups for a care object. One call lists the devices bound to an elder. Another pages
 * through device status records for an organization, filtered by category and iteration number.
 * Both return the shared ResponseBaseBean wrapper.
 */
package com.valrovex.basemodule.netApi

import com.valrovex.basemodule.bean.DeviceInfo
import com.valrovex.basemodule.bean.DeviceStatusBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.base.BaseDataT
import com.valrovex.basemodule.bean.base.PageT
import retrofit2.http.GET
import retrofit2.http.Query

interface DeviceApi {

    // 用户和亲情终端绑定关联查询
    @GET("api/v2.0/synch/device/elder")
    suspend fun getElderBindDevices(
        @Query("careObjectId") careObjectId: String,
        @Query("findType") findType: String
    ): ResponseBaseBean<BaseDataT<List<DeviceInfo>?>?>

    /**
     * If the caller omits currentPage and pageSize, the request asks for page 1 with 20 records. A
     * null deviceId drops that filter from the query string.
     */
    @GET("api/v2.0/device-search/device/list")
    suspend fun getDeviceInfo(
        @Query("orgId") orgId: String,
        @Query("deviceId") deviceId: String?=null,
        @Query("deviceCategory") deviceCategory: String,
        @Query("deviceIterationNumber") deviceIterationNumber: String,
        @Query("currentPage") currentPage: String = "1",
        @Query("pageSize") pageSize:String = "20"
    ): ResponseBaseBean<PageT<DeviceStatusBean>>
}
