/*
 * Forwards gateway matching start, stop and sub-device list requests unchanged to DeviceApi on the
 * HttpDeviceRetrofit instance and returns each server response as is; no state is kept besides the
 * injected Retrofit.
 */
package com.valrovex.deviceModule.repository

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.base.BaseDataT
import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.deviceModule.api.DeviceApi
import com.valrovex.deviceModule.bean.BindGetawayDeviceBean
import javax.inject.Inject
import retrofit2.Retrofit

class BindT8Repository  @Inject constructor(@HttpDeviceRetrofit private val retrofit: Retrofit) {
    /**
     * 网关联动匹配开始
     */
    suspend fun startMatchingByService(
        gatewayIotDeviceId: String,
        matchDeviceCategory: String,
        matchDeviceIterationNumber: String
    ): ResponseBaseBean<Any> {
        // Nothing here catches errors, so a failed request throws out of this suspend call to the
        // caller.
        return retrofit.create(DeviceApi::class.java).startMatchingByService(gatewayIotDeviceId, matchDeviceCategory, matchDeviceIterationNumber)
    }

    /**
     * 网关联动匹配结束
     */
    suspend fun stopMatchingByService(
        gatewayIotDeviceId: String
    ): ResponseBaseBean<Any> {
        return retrofit.create(DeviceApi::class.java).stopMatchingByService(gatewayIotDeviceId)
    }

    /**
     * 可匹配子设备列表
     */
    suspend fun requestGatewayDeviceList(
        matchDeviceCategory: String,
    ): ResponseBaseBean<BaseDataT<List<BindGetawayDeviceBean>>>{
        // Only the category is sent, with no gateway id; the list arrives wrapped in BaseDataT.
        return retrofit.create(DeviceApi::class.java).requestGatewayDeviceList(matchDeviceCategory)
    }

}
