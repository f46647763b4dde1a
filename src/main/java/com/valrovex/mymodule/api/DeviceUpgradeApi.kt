/*
 * Declares the Retrofit endpoints for device software upgrades: listing the latest versions,
 * listing a care object's devices through two different paths, reporting a failed update,
 * recording a new version by MAC and type, and looking up versions by device. List replies come
 * wrapped in BaseDataT inside ResponseBaseBean. Bodies for the failure log and the version lookup
 * are built by the caller.
 */
package com.valrovex.mymodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.base.BaseDataT
import com.valrovex.basemodule.util.DzUtil
import com.valrovex.mymodule.bean.response.ElderDeviceBean
import com.valrovex.mymodule.bean.response.SoftwareInfoBean
import com.valrovex.mymodule.bean.response.VersionByInfoBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Retrofit omits a nullable Query argument that is null, so requestAllVersionList and
 * updateVersionByMacAndType send only the values given, while type is an Int and always sent. The
 * orgId default reads DzUtil.dzOrgId on each call that leaves it out. uploadUpdateFailedLog posts
 * to the same errorLog path as HelpCenterApi.uploadDeviceLog.
 */
interface DeviceUpgradeApi {


    /**
     * 查询所有软件最新版本
     */
    @GET("api/v2.0/version/device/getAllVersion")
    suspend fun requestAllVersionList(
        @Query("versionType") versionType:String?,
        @Query("deviceIterationNumber") deviceIterationNumber:String?,
        @Query("orgId") orgId:String?
    ): ResponseBaseBean<BaseDataT<List<SoftwareInfoBean>>>


    /**
     * 此接口 根据 老人id 查询老人设备
     */
    @GET("api/v2.0/synch/device/elder")
    suspend fun requestElderDeviceList(@Query("careObjectId") careObjectId:String?): ResponseBaseBean<BaseDataT<MutableList<ElderDeviceBean>>>


    /**
     * 此接口 根据 老人id 查询老人设备
     */
    @GET("api/v2.0/track/find/device")
    suspend fun requestElderDeviceList2(@Query("careObjectId") careObjectId:String?): ResponseBaseBean<BaseDataT<MutableList<ElderDeviceBean>>>


    /**
     * 上传更新失败 日志
     */
    @POST("api/v1.0/device/errorLog")
    suspend fun uploadUpdateFailedLog(
        @Body body:RequestBody
    ): ResponseBaseBean<Any>

    /**
     * 根据mac和类型更新版本号
     *
     */
    @PUT("api/v2.0/version/device/updateVersionByMacAndType")
    suspend fun updateVersionByMacAndType(
        @Query("type") type:Int,
        @Query("mac") mac:String?,
        @Query("deviceIterationNumber") deviceIterationNumber:String?,
        @Query("versionName") versionName:String?,
        @Query("orgId") orgId:String? = DzUtil.dzOrgId
    ): ResponseBaseBean<Any>

    /**
     * 获取版本号
     * 根据mac地址或设备id 查询设备版本列表
     *
     */
    @POST("api/v2.0/version/getVersion/byInfo")
    suspend fun getVersionByInfo(
        @Body body:RequestBody
    ): ResponseBaseBean<BaseDataT<List<VersionByInfoBean>>>

}
