/*
 * Wraps the device-upgrade HTTP calls in cold Kotlin flows for callers to collect. Two injected
 * Retrofit instances each build a DeviceUpgradeApi proxy. Every request goes through the
 * device-side proxy except the failed-upgrade log upload, which uses the general one. The two
 * POST-style methods first turn their arguments into a JSON map with Gson and send it as the
 * request body.
 */
package com.valrovex.mymodule.repository

import com.google.gson.Gson
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.base.BaseDataT
import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.mymodule.api.DeviceUpgradeApi
import com.valrovex.mymodule.bean.response.ElderDeviceBean
import com.valrovex.mymodule.bean.response.SoftwareInfoBean
import com.valrovex.mymodule.bean.response.VersionByInfoBean
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import javax.inject.Inject

/**
 *
 * Description: 设备升级相关请求
 */
class DeviceUpgradeRepository @Inject constructor(
    @HttpDeviceRetrofit private val deviceRetrofit: Retrofit,
    @HttpRetrofit private val httpRetrofit: Retrofit
) {


    /**
     * Proxy on the device-qualified Retrofit; its base URL and client come from that injected
     * instance.
     */
    var deviceRequestApi: DeviceUpgradeApi =
        deviceRetrofit.create(DeviceUpgradeApi::class.java)

    /**
     * Same interface on the general Retrofit, so identical method declarations can reach a
     * different server.
     */
    var httpRequestApi: DeviceUpgradeApi =
        httpRetrofit.create(DeviceUpgradeApi::class.java)


    //获取老人设备列表
    suspend fun requestElderDeviceList(careObjectId: String?) =
        flow<ResponseBaseBean<BaseDataT<MutableList<ElderDeviceBean>>>> {
            // Nothing is sent until the flow is collected, and each collection sends a new
            // request; exceptions from the call reach the collector.
            emit(deviceRequestApi.requestElderDeviceList(careObjectId))
        }

    //获取老人设备列表
    suspend fun requestElderDeviceList2(careObjectId: String?) =
        flow<ResponseBaseBean<BaseDataT<MutableList<ElderDeviceBean>>>> {
            // Same flow shape as requestElderDeviceList, but it calls the API's second list
            // endpoint.
            emit(deviceRequestApi.requestElderDeviceList2(careObjectId))
        }

    /**
     * 查看设备所有版本
     * @param versionType 版本类型
     * */
    suspend fun requestAllVersionList(
        versionType: String?,
        deviceIterationNumber: String?,
        orgId: String?
    ) =
        flow<ResponseBaseBean<BaseDataT<List<SoftwareInfoBean>>>> {
            // The three nullable arguments are passed to the API method unchanged.
            emit(
                deviceRequestApi.requestAllVersionList(
                    versionType,
                    deviceIterationNumber,
                    orgId
                )
            )
        }


    /**
     * 按MAC和设备类型更新版本
     * @param deviceType  设备类型
     * */
    suspend fun updateVersionByMacAndType(
        deviceType: Int,
        mac: String?,
        generation: String?,
        versionName: String?
    ) = flow<ResponseBaseBean<Any>> {
        // Emits the raw response once; an untyped body is expected, so callers only read the
        // status wrapper.
        emit(
            deviceRequestApi.updateVersionByMacAndType(
                deviceType,
                mac,
                generation,
                versionName
            )
        )
    }

    /**
     * 上传升级失败日志
     * @param deviceCategory 设备类型
     * */
    suspend fun uploadUpdateFailedLog(
        deviceCategory: Int,
        mac: String?,
        currentVersion: String?,
        logType: Int,
        logUrl: String?,
        upgradeVersion: String?,
        photoDescribe: String?,
        abnormalLog: String?
    ) = flow<ResponseBaseBean<Any>> {
        // A default Gson drops map entries whose value is null, so a null mac, for example, leaves
        // the "mac" key out of the JSON entirely.
        val params = Gson().toJson(
            mapOf(
                "deviceCategory" to deviceCategory,
                "mac" to mac,
                "currentVersion" to currentVersion,
                "logType" to logType,
                "logUrl" to logUrl,
                "upgradeVersion" to upgradeVersion,
                "photoDescribe" to photoDescribe,
                "abnormalLog" to abnormalLog
            )
        )
        // The media type string is a constant, so the body is always tagged as UTF-8 JSON.
        val body = params.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Only this call goes through the general Retrofit, not the device one.
        emit(httpRequestApi.uploadUpdateFailedLog(body))
    }

    /**
     * 根据设备信息查询版本
     * @param versionType 版本类型
     * @param versionList 待查询的设备
     * */
    suspend fun getVersionByInfo(versionType : String?,versionList:List<Map<String, String>>?) = flow<ResponseBaseBean<BaseDataT<List<VersionByInfoBean>>>> {
        // Each map in versionList becomes a JSON object inside the "versionList" array; a null
        // list or type is omitted from the body.
        val params = Gson().toJson(
            mapOf(
                "type" to versionType,
                "versionList" to versionList
            )
        )
        val body = params.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // This body is sent to the device-side service.
        emit(deviceRequestApi.getVersionByInfo(body))
    }
}
