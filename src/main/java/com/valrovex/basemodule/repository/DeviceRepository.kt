/*
 * Reads device data through the Retrofit client injected under the device qualifier, not the
 * general HTTP one. One call lists the devices bound to a care object. The other fetches a page of
 * device status for a device identified by organization, id, category and iteration number. Each
 * method returns the service response unchanged.
 */
package com.valrovex.basemodule.repository

import com.valrovex.basemodule.bean.DeviceInfo
import com.valrovex.basemodule.bean.DeviceStatusBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.base.BaseDataT
import com.valrovex.basemodule.bean.base.PageT
import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.basemodule.netApi.DeviceApi
import javax.inject.Inject
import retrofit2.Retrofit

class DeviceRepository @Inject constructor(@HttpDeviceRetrofit private val retrofit: Retrofit) {

    private var requestApi = retrofit.create(DeviceApi::class.java)

    /**
     * findType defaults to "1" when callers omit it, and both the data wrapper and its list may
     * come back null.
     */
    suspend fun getElderBindDevice(careObjectId: String, findType: String = "1"): ResponseBaseBean<BaseDataT<List<DeviceInfo>?>?> {
        return requestApi.getElderBindDevices(careObjectId, findType)
    }

    /**
     * 获取设备信息
     */
    suspend fun getDeviceInfo(orgId: String, deviceId: String, deviceCategory: String, deviceIterationNumber: String):ResponseBaseBean<PageT<DeviceStatusBean>> {
       return requestApi.getDeviceInfo(orgId,deviceId,deviceCategory,deviceIterationNumber)
    }
}
