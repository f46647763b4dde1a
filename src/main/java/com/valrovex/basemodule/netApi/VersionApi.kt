package com.valrovex.basemodule.netApi

import com.valrovex.basemodule.bean.LeastVersionReqBodyBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.UniAppVersionRequest
import com.valrovex.basemodule.util.DzUtil
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * In getVision, orgId defaults to DzUtil.dzOrgId ?: "", which is evaluated on each call that omits
 * it.
 */
interface VersionApi {
    /**
     * 描述     检测APP最低版本等信息
     */
    @GET("api/v1.0/version")
    suspend fun getVision(
        @Query("type") type: String,
        @Query("versionCode") nomean: String,
        @Query("orgId") orgId: String = DzUtil.dzOrgId ?: "",
    ): ResponseBaseBean<LeastVersionReqBodyBean>

    @GET
    suspend fun getUniAppVersion(@Url url:String):UniAppVersionRequest
}
