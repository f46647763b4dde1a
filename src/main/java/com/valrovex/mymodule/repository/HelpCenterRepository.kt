/*
 * Wraps the help-center and version-check HTTP calls behind one repository that the caller gets by
 * injection. Three Retrofit clients each build an API proxy: the device client only sends the
 * find-elder command, the version client only fetches the latest version, and the plain HTTP
 * client serves every other call. Some methods return a cold Flow that makes its request only when
 * collected, and again on each collection; the others are suspend calls that return the response
 * directly. Log uploads serialize their arguments to JSON bodies, while the version check also
 * marks whether the installed build is current.
 */
package com.valrovex.mymodule.repository

import android.content.Context
import com.google.gson.Gson
import com.valrovex.basemodule.bean.ElderLatestPositionBean
import com.valrovex.basemodule.bean.LeastVersionReqBodyBean
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.basemodule.hiltModule.LbOkHttpRetrofit
import com.valrovex.basemodule.netApi.VersionApi
import com.valrovex.basemodule.util.DeviceUtils
import com.valrovex.basemodule.util.toRequestBody
import com.valrovex.deviceupdate.bean.OpenDoorBean
import com.valrovex.mymodule.api.HelpCenterApi
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Retrofit
import javax.inject.Inject

class HelpCenterRepository @Inject constructor(
    @HttpRetrofit
    private val httpRetrofit: Retrofit,
    @HttpDeviceRetrofit
    private val deviceRetrofit: Retrofit,
    @LbOkHttpRetrofit
    private val lbOkHttpRetrofit: Retrofit,
    private val deviceUtils: DeviceUtils,
    @ApplicationContext
    private val mContext: Context
) {
    /**
     * Proxies are built once when the repository is created, so every call reuses the same three
     * instances.
     */
    private val httpRequestApi = httpRetrofit.create(HelpCenterApi::class.java)
    private val deviceRequestApi = deviceRetrofit.create(HelpCenterApi::class.java)
    private val lbOkHttpRequestApi = lbOkHttpRetrofit.create(VersionApi::class.java)

    //发送找老人指令
    suspend fun startFindElder(
        careObjectId:String,
        deviceCategory:Int,
        deviceId:String,
        actionType:Int):Flow<ResponseBaseBean<Any>> = flow{
        // Emits exactly one response; an exception thrown by the call reaches the collector
        // instead of being emitted.
        emit(deviceRequestApi.startFindElder(careObjectId,deviceCategory,deviceId,actionType))
    }

    //获取找老人的结果
    suspend fun requestFindElderResult(
        careObjectId:String,
        deviceId: String,
        trackId:String
    ):ResponseBaseBean<ElderLatestPositionBean>{
        // Unlike the Flow methods, this suspends and returns the response straight to the caller.
        return httpRequestApi.requestFindElderResult(careObjectId, deviceId, trackId)
    }
    //获取老人所有的开门通道
    suspend fun requestOpenDoorWay(
        careObjectId: String
    ):ResponseBaseBean<OpenDoorBean>{
        return httpRequestApi.requestOpenDoorWay(careObjectId)
    }
    //提交老人的开门方式
    suspend fun postOpenDoorWay(
        careObjectId:String,
        emergencyDoorMethod:String
    ):ResponseBaseBean<Any>{
        // The pairs name the body fields, so a key spelled differently here changes what the
        // server receives.
        return httpRequestApi.postOpenDoorWay(toRequestBody(
            "careObjectId" to careObjectId,
            "emergencyDoorMethod" to emergencyDoorMethod
        ))
    }

    //配置手机上传日志
    suspend fun uploadAppLog(
        softwareType: String,
        deviceSystemType:String,
        deviceSystemVersion:String,
        appVersion:String,
        accountName:String,
        phoneNum:String,
        logFilePath:String,
        logType: String
    ): Flow<ResponseBaseBean<Any>> = flow{
        // Each map key becomes a JSON field name in the body built below.
        val reqBodyBean = mapOf(
            "softwareType" to softwareType,
            "deviceSystemType" to deviceSystemType,
            "deviceSystemVersion" to deviceSystemVersion,
            "appVersion" to appVersion,
            "accountName" to accountName,
            "phoneNum" to phoneNum,
            "logFilePath" to logFilePath,
            "logType" to logType
        )
        // Gson turns the map into one JSON object, so eight String arguments become eight string
        // fields.
        val reqBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            Gson().toJson(reqBodyBean)
        )
        emit(
            httpRequestApi.uploadAppLog(reqBody)
        )
    }
    //上传设备日志
    suspend fun uploadDeviceLog(
        deviceCategory: Int,
        mac:String,
        currentVersion:String,
        logType:Int,
        logUrl:String,
        upgradeVersion:String,
        photoDescribe:String,
        abnormalLog:String
    ): Flow<ResponseBaseBean<Any>> = flow{
        // deviceCategory and logType are Ints, so Gson writes them as JSON numbers while the other
        // six fields stay strings.
        val reqBodyBean = mapOf(
            "deviceCategory" to deviceCategory,
            "mac" to mac,
            "currentVersion" to currentVersion,
            "logType" to logType,
            "logUrl" to logUrl,
            "upgradeVersion" to upgradeVersion,
            "photoDescribe" to photoDescribe,
            "abnormalLog" to abnormalLog
        )
        val reqBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            Gson().toJson(reqBodyBean)
        )
        emit(
            httpRequestApi.uploadDeviceLog(reqBody)
        )
    }
    //检查最新版本
    suspend fun checkLastVersion(
    ):Flow<ResponseBaseBean<LeastVersionReqBodyBean>> = flow{
        // This local build's version code is the value the server version is compared against
        // below.
        val versionCode = deviceUtils.getVersionCode(mContext)
        val result = lbOkHttpRequestApi.getVision("46", "$versionCode")
        result?.body?.apply {
            // The elvis binds tighter than the comparison, so this computes (server code, or 0 if
            // absent) <= local code; server 13 with local 12 gives false, while server 12 with
            // local 12 gives true.
            this.isValidate = result?.body?.lastVersion?.versionCode?.toInt() ?: 0 <= versionCode
        }
        // The response is emitted even when its body is null, in which case no flag was set.
        emit(result)
    }
}
