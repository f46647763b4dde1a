package com.valrovex.basemodule.netApi

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.address.RegionListBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 描述     地址接口
 */
interface RegionApi {

    //获取地区列表
    @GET("api/v1.0/region")
    suspend fun getRegion(
        @Query("regionId") regionId: String,
        @Query("type") type: String = "1"
    ): ResponseBaseBean<RegionListBean>

}
