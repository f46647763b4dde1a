/*
 * Wraps two DeviceApi calls that use different Retrofit instances: the connect URL comes from the
 * CloudIotRetrofit one, while the link status query goes through HttpDeviceRetrofit. Both results
 * are returned unchanged.
 */
package com.valrovex.deviceModule.repository

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.CloudIotRetrofit
import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.deviceModule.api.DeviceApi
import com.valrovex.deviceModule.bean.ConnectUrlBean
import javax.inject.Inject
import retrofit2.Retrofit

class BindTz6Repository @Inject constructor(
    @CloudIotRetrofit private val retrofit: Retrofit,
    @HttpDeviceRetrofit private val deviceRetrofit: Retrofit
) {
    suspend fun getConnectUrl(): ResponseBaseBean<ConnectUrlBean> {
        return retrofit.create(DeviceApi::class.java).getTz6ConnectUrl()
    }

    //根据deviceId查询设备入网状态
    suspend fun queryDeviceLinkStatus(
        deviceId: String,
        deviceCategory: String,
        deviceIterationNumber: String,
        positionType: String
    ): ResponseBaseBean<Any> {
        // Arguments pass through in the order received; since all four are Strings, a swapped pair
        // at a call site still compiles.
        return deviceRetrofit.create(DeviceApi::class.java).queryDeviceLinkStatus(
            deviceId,
            deviceCategory,
            deviceIterationNumber,
            positionType
        )
    }

}
