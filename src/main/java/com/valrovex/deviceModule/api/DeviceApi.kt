/*
 * Declares the Retrofit suspend endpoints for device work: checking and changing the devices bound
 * to a care object, verifying a bind password, registering devices, gateway pairing, lock secrets,
 * mattress settings, mattress and crutch H5 URLs, camera status and docking platform lists. Every
 * method except the no-argument saveMattressConfig returns a ResponseBaseBean wrapping a typed
 * payload. The paged endpoints take currentPage and pageSize and return PageT or T6ListBean. The
 * two PUT methods open and close gateway matching, both keyed on gatewayIotDeviceId.
 */
package com.valrovex.deviceModule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.base.BaseDataT
import com.valrovex.basemodule.bean.base.PageT
import com.valrovex.basemodule.util.DzUtil
import com.valrovex.deviceModule.bean.BindDeviceReqData
import com.valrovex.deviceModule.bean.BindGetawayDeviceBean
import com.valrovex.deviceModule.bean.CameraStatusBean
import com.valrovex.deviceModule.bean.CheckDeviceBindingBean
import com.valrovex.deviceModule.bean.ConnectUrlBean
import com.valrovex.deviceModule.bean.DeviceHaveBindBean
import com.valrovex.deviceModule.bean.DeviceSecretBean
import com.valrovex.deviceModule.bean.DockingPlatformConfig
import com.valrovex.deviceModule.bean.GuardVipReqData
import com.valrovex.deviceModule.bean.IotDeviceBean
import com.valrovex.deviceModule.bean.LockDeviceBindStatusBean
import com.valrovex.deviceModule.bean.T6ListBean
import com.valrovex.deviceModule.bean.UrlMessage
import com.valrovex.deviceModule.bean.VerifyStructBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface DeviceApi {

    /**
     * 检测账户下的所有被监护人是否已可发送守护服务VIP
     */
    @GET("api/v2.0/synch/device/guardianServiceVip")
    suspend fun hasSentVip(
        @Query("deviceSign") deviceSign: String,
        @Query("careObjectId") careObjectId: String,
        @Query("deviceCategory") deviceCategory: String,
        @Query("deviceIterationNumber") deviceIterationNumber: String
    ): ResponseBaseBean<GuardVipReqData>

    /**
     * 校验绑定密码
     */
    @POST("api/v2.0/device/permission/verification")
    @FormUrlEncoded
    suspend fun verifyBindPassword(
        @Field("functionType") functionType: String,
        @Field("permissionCode") permissionCode: String
    ): ResponseBaseBean<VerifyStructBean>

    /**
     * 获取家人账号下设备集合
     */
    @GET("api/v2.0/synch/device/elder")
    suspend fun getElderBindDevices(@Query("careObjectId") careObjectId: String):ResponseBaseBean<DeviceHaveBindBean>
    /**
     * 获取t5设备的锁密列表
     */
    @GET("    api/v2.0/device/secret/manage")
    suspend fun getElderLockDevice(@Query("careObjectId") careObjectId: String,@Query("currentPage")currentPage:Int,@Query("pageSize") pageSize:Int):ResponseBaseBean<PageT<DeviceHaveBindBean.DataBean>>

    /**
     * 绑定家人账号下手表
     */
    @POST("api/v2.0/synch/device/wear/binding")
    suspend fun bindWearDevice(@Body body: RequestBody): ResponseBaseBean<BindDeviceReqData>

    /**
     * 绑定 TZ6
     */
    @POST("api/v2.0/synch/device/binding")
    suspend fun bindTz6(@Body body: RequestBody): ResponseBaseBean<BindDeviceReqData>

    /**
     * 获取监护端APP音频拨打信息及拉流信息
     */
    @GET("api/v1/sleep/monitor/getConnectUrl")
    suspend fun getTz6ConnectUrl(): ResponseBaseBean<ConnectUrlBean>

    /**
     * 绑定t6床垫我的设备
     */
    @FormUrlEncoded
    @POST("api/v2.0/synch/device/position/binding")
    suspend fun bindPositionDevice(
        @Field("imei") imei: String,
        @Field("mac") mac: String,
        @Field("sign") sign: String,
        @Field("careObjectId") careObjectId: String,
        @Field("deviceIterationNumber") deviceIterationNumber: String,
        @Field("deviceCategory") deviceCategory: String,
        @Field("positionType") positionType: String,
        @Field("hardwareVersion") hardwareVersion: String,
        @Field("platformType") platformType: String,
        @Field("iotCardNum") iotCardNum: String,
        @Field("affirmBind") affirmBind: String,
        @Field("positionDesc") positionDesc: String,
        @Field("toiletConfigId") toiletConfigId: String,
        @Field("gatewayId") gatewayId: String
    ): ResponseBaseBean<BindDeviceReqData>

    /**
     * 我的设备
     */
    @FormUrlEncoded
    @POST("api/v2.0/nbModule/device/byDeviceCategory")
    suspend fun devRegister(
        @Field("imei") imei: String,
        @Field("deviceCategory") deviceCategory: Int,
        @Field("positionType") positionType: String,
        @Field("deviceIterationNumber") deviceIterationNumber: String,
        @Field("platformType") platformType: String,
        @Field("bind") bind: Int,
        @Field("orgId") orgId: String? = DzUtil.dzOrgId
    ): ResponseBaseBean<IotDeviceBean>

    /**
     * 查询被监护人绑定的床垫
     */
    @GET("api/v2.0/synch/device/binding/status")
    suspend fun checkBindStatus(
        @Query("deviceCategory") deviceCategory: String,
        @Query("deviceSign") deviceSign: String,
        @Query("careObjectId") careObjectId: String
    ): ResponseBaseBean<CheckDeviceBindingBean>

    /**
     * 解绑床垫
     */
    @FormUrlEncoded
    @POST("api/v2.0/synch/device/unbinding")
    suspend fun unBindDevice(
        @Field("deviceCategory") deviceCategory: Int,
        @Field("positionType") positionType: Int,
        @Field("deviceIterationNumber") deviceIterationNumber: Int,
        @Field("deviceSign") deviceSign: String,
        @Field("careObjectId") careObjectId: String
    ): ResponseBaseBean<BindDeviceReqData>

    /**
     * Sends the mattress text and careObjectId as two form fields, posting the mattress value
     * exactly as the caller passes it, with only form URL encoding applied to its characters. The
     * reply is parsed as UrlMessage, the same type that the mattress and crutch URL lookups below
     * return.
     */
    @FormUrlEncoded
    @POST("api/v2.0/device/mattress/binding")
    suspend fun saveMattress(
        @Field("mattress") mattress: String,
        @Field("careObjectId") careObjectId: String
    ): ResponseBaseBean<UrlMessage>

    /**
     * Posts to the same path as the three-field overload that follows, but with no fields, no body
     * and no declared return type, so the call yields Unit and gives the caller no
     * ResponseBaseBean to check; Kotlin tells the two overloads apart only by their parameter
     * lists.
     */
    @POST("api/v2.0/device/mattress/binding/config")
    suspend fun saveMattressConfig()

    /**
     * 保存床垫的厚度和材质
     */
    @FormUrlEncoded
    @POST("api/v2.0/device/mattress/binding/config")
    suspend fun saveMattressConfig(
        @Field("deviceId") deviceId: String,
        @Field("thickness") thickness: String,//厚度
        @Field("material") material: String//材质
    ): ResponseBaseBean<UrlMessage>

    /**
     * 获取床垫绑定和设置界面统一跳到H5的对应生态的床垫对应url
     */
    @GET("api/v2.0/device/mattress/url")
    suspend fun getWifiUrl(): ResponseBaseBean<UrlMessage>

    /**
     * 医疗拐杖 获取床位绑定和设置界面统一跳到H5的对应生态的床垫对应url
     */
    @GET("api/v2.0/device/crutch/url")
    suspend fun getCrutchUrl(): ResponseBaseBean<UrlMessage>


    /**
     * 查询设备连接状态
     */
    @GET("api/v2.0/device-search/connect/status")
    suspend fun queryDeviceLinkStatus(
        @Query("deviceId") deviceId: String,
        @Query("deviceCategory") deviceCategory: String,//设备品类+编号
        @Query("deviceIterationNumber") deviceIterationNumber: String,//设备生态编号
        @Query("positionType") positionType: String//设备定位类型
    ): ResponseBaseBean<Any>

    /**
     *  请求网关配对列表
     */
    @GET("api/v2.0/device-search/familyApp/match/gateway/list")
    suspend fun requestGatewayDeviceList(
        @Query("matchDeviceCategory") matchDeviceCategory: String//品类+编号
    ): ResponseBaseBean<BaseDataT<List<BindGetawayDeviceBean>>>


    /**
     * 查询设备绑定状态
     */
    @GET("api/v2.0/device/binding/status")
    suspend fun requestLockDeviceBindStatus(
        @Query("deviceCategory") deviceCategory: String,//品类+编号
        @Query("deviceUniqueId") deviceUniqueId: String//唯一号 T5 是 imei iosMac
    ): ResponseBaseBean<LockDeviceBindStatusBean>

    /**
     * 重置密钥
     */
    @GET("api/v2.0/device/secret")
    suspend fun requestLockDeviceSecretKey(
        @Query("deviceCategory") deviceCategory: String,//品类+编号
        @Query("deviceUniqueId") deviceUniqueId: String//唯一号 T5 是 imei iosMac
    ): ResponseBaseBean<DeviceSecretBean>

    /**
     * 开始配对
     */
    @PUT("api/v2.0/device-operate/gateway/match/open")
    suspend fun startMatchingByService(
        @Query("gatewayIotDeviceId") gatewayIotDeviceId: String,//网关设备id
        @Query("matchDeviceCategory") matchDeviceCategory: String,//匹配设备品类+编号
        @Query("matchDeviceIterationNumber") matchDeviceIterationNumber: String,//匹配设备生态编号
    ): ResponseBaseBean<Any>

    /**
     *结束配对
     */
    @PUT("api/v2.0/device-operate/gateway/match/close")
    suspend fun stopMatchingByService(
        @Query("gatewayIotDeviceId") gatewayIotDeviceId: String//网关设备id
    ): ResponseBaseBean<Any>


    /**
     * 獲取设备列表
     */
    @GET("api/v2.0/synch/device/gateway/device/list")
    suspend fun getT6List(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): ResponseBaseBean<T6ListBean>


    /**
     * T5 绑定的时候先判断是否有锁
     */
    @GET("api/v2.0/videosupersive/camera/device/info")
    suspend fun checkCameraStatus(
        @Query("mac") mac: String,
    ): ResponseBaseBean<CameraStatusBean>

    /**
     * S111 T5 绑定
     */
    @POST("api/v2.0/synch/device/binding")
    suspend fun addTPLinkCamera(
        @Body body: RequestBody,
    ): ResponseBaseBean<Any>

    /**
     * 新版T5 解绑
     */
    @POST("api/v2.0/synch/device/unbinding/new")
    suspend fun unbindTz5(@Body body: RequestBody): ResponseBaseBean<Any>


    /**
     * Fetches one page of docking platform configurations as a PageT of DockingPlatformConfig.
     * currentPage and pageSize go into the query string unchanged, so arguments 1 and 20 produce
     * ?currentPage=1&pageSize=20, and nothing here fixes whether pages count from 0 or 1.
     */
    @GET("api/v2.0/videosupersive/docking-platform-do/get/docking/platform/list")
    suspend fun requestTpLinkLoginConfig(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): ResponseBaseBean<PageT<DockingPlatformConfig>>
}
