/*
 * Retrofit calls for device whitelists. They list the whitelisted devices of a care object, read
 * and save a device's whitelisted users, and check whether a phone number may call a device. The
 * save call takes a RequestBody built by the caller, so its serialization is up to the caller.
 */
package com.valrovex.guardmodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.WhiteGuardianInfoMes
import com.valrovex.basemodule.bean.base.BaseDataT
import com.valrovex.basemodule.bean.devices.BaseDevice
import com.valrovex.guardmodule.bean.CanCallPhoneInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ElderDeviceApi {
    /**
     * Keyed by care object id, and the device list arrives inside BaseDataT.
     */
    @GET("api/v2.0/whitelist/whiteDevice")
    suspend fun requestElderCallDevice(@Query("careObjectId") careObjectId: String):ResponseBaseBean<BaseDataT<List<BaseDevice>>>?

    //获取设备的白名单用户
    @GET("api/v2.0/whitelist/device/list")
    suspend fun requestDeviceWhitelist(@Query("msisdn") msisdn: String) : ResponseBaseBean<BaseDataT<List<WhiteGuardianInfoMes>>>?

    //保存设备的白名单
    @POST("api/v2.0/whitelist/device/change")
    suspend fun saveDeviceWhitelist(@Body body: RequestBody): ResponseBaseBean<Any>?

    //根据号码判断是否可以呼叫设备
    @GET("api/v2.0/whitelist/check")
    suspend fun canCallDevice(@Query("msisdn") deviceMsisdn:String, @Query("phone") phone: String): ResponseBaseBean<CanCallPhoneInfo>?

}
