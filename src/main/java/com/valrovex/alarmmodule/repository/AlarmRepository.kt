/*
 * Wraps the alarm, track and device endpoints of AlarmApi for callers. Two proxies of the same
 * interface are built from two injected Retrofit instances, so whether a method uses api or
 * deviceRequestApi decides which configured client serves the call. Methods hand back results in
 * three forms: a catchFlow block, a plain cold flow, or the direct result of a suspend call, so
 * callers must collect or await accordingly. Flows built with flow run their request again on each
 * collection.
 */
package com.valrovex.alarmmodule.repository

import com.valrovex.alarmmodule.api.AlarmApi
import com.valrovex.alarmmodule.bean.AlarmDisponseBean
import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.basemodule.room.XkDataBase
import com.valrovex.basemodule.util.LogUtil
import com.valrovex.basemodule.util.catchFlow
import com.squareup.moshi.Moshi
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit

/**
 * Built by injection, and the two Retrofit parameters are told apart only by their qualifier
 * annotations.
 */
class AlarmRepository @Inject constructor(
    @HttpRetrofit private val retrofit: Retrofit,
    @HttpDeviceRetrofit private val deviceRetrofit: Retrofit,
    private val moshi: Moshi,
    private val dataBase: XkDataBase,
) {
    private val api = retrofit.create(AlarmApi::class.java)
    private val deviceRequestApi = deviceRetrofit.create(AlarmApi::class.java)

    /**
     * 请求报警列表数据
     */
    suspend fun getAlarmList(careObjectId: String?, page: Int, pageSize: Int) =
        catchFlow {
            val result = api.getAlarmList(careObjectId, page, pageSize)
            emit(result)
        }

    /**
     * 请求报警详情数据
     */
    suspend fun getAlarmDetail(alarmId: String?) = api.getAlarmDetail(alarmId)

    /**
     * 请求报警处理结果
     */
    suspend fun getAlarmDealResult(alarmId: String?) = api.getAlarmDetailResult(alarmId)

    /**
     * 读取报警已读列表
     */
    suspend fun getAlarmReadList(alarmId: String?) = api.getAlarmReadList(alarmId)

    /**
     * 发送处理报警服务消息
     */
    suspend fun sendAlarmMes(alarmDispose: AlarmDisponseBean?) = catchFlow {
        // The bean is turned into JSON text with Moshi, so the request carries its fields as the
        // adapter names them.
        val jsonBean = moshi.adapter(AlarmDisponseBean::class.java).toJson(alarmDispose)
        LogUtil.d("jsonbean $jsonBean")
        // The body is built here so the API receives ready JSON text tagged application/json in
        // UTF-8.
        val jsonBody = jsonBean.toRequestBody("application/json;charset=utf-8".toMediaType())
        val result = api.messageProcess(jsonBody)
        emit(result)
    }

    /**
     * 标记为默认已读
     */
    suspend fun makeRecorderRead(id: String?) = api.markRecorderRead(id)

    /**
     * 标记为默认未读
     */
    suspend fun revertRecorderReader(id: String?) = api.revertRecorderReader(id)


    /**
     * Plain flow, so the device request runs on every collection and any exception reaches the
     * collector; requestElderDeviceList2 makes the same call without a flow.
     */
    suspend fun requestElderDeviceList(careObjectId: String?) = flow {
        val result = deviceRequestApi.requestElderDeviceList(careObjectId)
        emit(result)
    }

    suspend fun requestElderDeviceList2(careObjectId: String?) =
        deviceRequestApi.requestElderDeviceList(careObjectId)

    /**
     * Unlike the device list, the latest position goes through api, not deviceRequestApi.
     */
    suspend fun getElderLatestPosition(careObjectId: String?) = flow {
        val result = api.getElderLatestPosition(careObjectId)
        emit(result)
    }

    /**
     * deviceCategory and actionType are passed as Int here, while requestDynamicTrack takes
     * deviceCategory as a String.
     */
    suspend fun startFindElder(
        careObjectId: String?, deviceCategory: Int,
        deviceId: String?, actionType: Int
    ) = flow {
        val result = deviceRequestApi.startFindElder(
            careObjectId,
            deviceCategory,
            deviceId,
            actionType
        )
        emit(result)
    }

    /**
     * Takes a trackId besides careObjectId and deviceId, and goes through api while startFindElder
     * goes through deviceRequestApi.
     */
    suspend fun requestFindElderResult(careObjectId: String?, deviceId: String?, trackId: String?) =
        api.requestFindElderResult(careObjectId, deviceId, trackId)


    /**
     * 请求心率历史轨迹列表
     */
    suspend fun requestHeartTrackList(careObjectId: String?, currentPage: Int, pageSize: Int) = catchFlow {
        // currentPage and pageSize are not checked here and pass to the API as given.
        val result = api.requestHeartTrackList(careObjectId, currentPage, pageSize)
        emit(result)
    }

    /**
     * 请求报警历史轨迹列表
     */
    suspend fun requestAlarmTrackList(careObjectId: String?, currentPage: Int, pageSize: Int) = catchFlow {
        val result = api.requestAlarmTrackList(careObjectId, currentPage, pageSize)
        emit(result)
    }


    /**
     * 请求位置历史轨迹列表
     */
    suspend fun requestLocationTrackList(careObjectId: String?, currentPage: Int, pageSize: Int) =
        catchFlow {
            val result = api.requestLocationTrackList(careObjectId, currentPage, pageSize)
            emit(result)
        }

    /**
     * 请求动态轨迹
     */
    suspend fun requestDynamicTrack(careObjectId: String?, deviceCategory: String?, startTime: Long, currentPage: Int, pageSize: Int) = flow {
        // startTime is passed as a raw Long with the paging values, with no conversion in this
        // method.
        val result = api.requestDynamicTrack(careObjectId, deviceCategory, startTime, currentPage, pageSize)
        emit(result)
    }

    /**
     * 请求设备参数设置页面类型
     */
    suspend fun requestDeviceParamSettingPageType(deviceCategory: String?, deviceIterationNumber: String?, careObjectId: String?) =
        deviceRequestApi.requestDeviceParamSettingPageType(deviceCategory, deviceIterationNumber, careObjectId)

    /**
     * 根据页面类型请求配置列表
     */
    suspend fun requestConfigByPageType(objectId: String?, pageType: String?) =
        deviceRequestApi.requestConfigByPageType(objectId, pageType)
    /**
     *  查询wt1d时间配置
     */
   suspend fun queryWt1dTimeCycle(careObjectId:String?) =deviceRequestApi.queryWt1dTimeCycle(careObjectId)


}
