/*
 * Repository that sends device registration, binding, unbinding, lookup and configuration requests
 * to the backend through one Retrofit interface. That interface is built twice, once on the
 * IoT-qualified Retrofit and once on the HTTP-device Retrofit; only registerDevice uses the IoT
 * instance. Most methods forward their arguments unchanged, but several build a JSON body first,
 * using Moshi, Gson or the base module's helpers. bindDevice picks the endpoint with isElderDevice
 * and fills missing identifiers from one another. getAllT6Device collects every page of the T6
 * list into one result.
 */
package com.valrovex.deviceModule.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.base.PageT
import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.basemodule.hiltModule.IotRetrofit
import com.valrovex.basemodule.util.toJSONObject
import com.valrovex.basemodule.util.toRequestBody
import com.valrovex.deviceModule.api.DeviceApi
import com.valrovex.deviceModule.bean.BindDeviceReqData
import com.valrovex.deviceModule.bean.BindWearDeviceBean
import com.valrovex.deviceModule.bean.CameraStatusBean
import com.valrovex.deviceModule.bean.CheckDeviceBindingBean
import com.valrovex.deviceModule.bean.DeviceHaveBindBean
import com.valrovex.deviceModule.bean.DeviceSecretBean
import com.valrovex.deviceModule.bean.DockingPlatformConfig
import com.valrovex.deviceModule.bean.GuardVipReqData
import com.valrovex.deviceModule.bean.IotDeviceBean
import com.valrovex.deviceModule.bean.LockDeviceBindStatusBean
import com.valrovex.deviceModule.bean.T6ListBean
import com.valrovex.deviceModule.bean.Tz6BindRequestBean
import com.valrovex.deviceModule.bean.UrlMessage
import com.valrovex.deviceModule.bean.VerifyStructBean
import com.valrovex.library_device.config.LbDeviceType
import com.squareup.moshi.Moshi
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit

/**
 * Holds no state besides the two API proxies, so a single instance can serve concurrent
 * coroutines.
 */
class DeviceRepository @Inject constructor(
    @IotRetrofit private val iotRetrofit: Retrofit,
    @HttpDeviceRetrofit private val httpRetrofit: Retrofit,
    private val moshi: Moshi,
) {
    /**
     * The proxy on the IoT Retrofit, used only for registration.
     */
    private val deviceIotApi = iotRetrofit.create(DeviceApi::class.java)
    private val deviceHttpApi = httpRetrofit.create(DeviceApi::class.java)

    suspend fun registerDevice(
        imei: String,
        deviceType: Int,
        positionType: String,
        deviceIterationNumber: String,
        platformType: String,
        bind: Int
    ): ResponseBaseBean<IotDeviceBean> {
        return deviceIotApi.devRegister(imei, deviceType, positionType, deviceIterationNumber, platformType, bind)
    }

    suspend fun haveSendVip(
        deviceSign: String,
        careObjectId: String,
        deviceCategory: String,
        deviceIterationNumber: String,
    ): ResponseBaseBean<GuardVipReqData> {
        return deviceHttpApi.hasSentVip(deviceSign, careObjectId, deviceCategory, deviceIterationNumber)
    }

    suspend fun bindTz6(t6: Tz6BindRequestBean): ResponseBaseBean<BindDeviceReqData> {
        // Serialized with the injected Moshi, not Gson, so Moshi's adapter rules decide the field
        // names and null handling of the body.
        val jsonStr = moshi.adapter(Tz6BindRequestBean::class.java).toJson(t6)
        return deviceHttpApi.bindTz6(jsonStr.toRequestBody("application/json;charset=utf-8".toMediaType()))
    }

    suspend fun checkBindStatus(
        deviceCategory: String,
        deviceSign: String,
        careObjectId: String
    ): ResponseBaseBean<CheckDeviceBindingBean> {
        return deviceHttpApi.checkBindStatus(deviceCategory, deviceSign, careObjectId)
    }

    /**
     * Chooses between two endpoints. Categories accepted by isElderDevice post the whole bean as
     * JSON, and any other category sends individual fields to bindPositionDevice.
     */
    suspend fun bindDevice(bean: BindWearDeviceBean): ResponseBaseBean<BindDeviceReqData> {
        // 智能手表 有不同的入口
        return if (isElderDevice(bean.deviceCategory)) {
            // A non-blank sign takes priority and overwrites both mac and imei, so the later
            // fallbacks only apply when sign is blank.
            if (!bean.sign.isNullOrBlank()) {
                bean.mac = bean.sign
                bean.imei = bean.sign
            }
            // If one of mac and imei is blank it takes the other's value, so the server gets the
            // same identifier in both fields when only one was given.
            if (bean.mac.isNullOrBlank()) {
                bean.mac = bean.imei
            }
            if (bean.imei.isNullOrBlank()) {
                bean.imei = bean.mac
            }
            // The bean is mutated in place before serialization, so the caller sees the filled mac
            // and imei after this call.
            val requestBody = Gson().toJson(bean)
            deviceHttpApi.bindWearDevice(
                requestBody.toRequestBody(
                    "application/json;charset=utf-8".toMediaType()
                )
            )
        } else {
            // For category DEVICE_TYPE_NB_T with iteration "0" or "2", the position type is forced
            // to "10" and the bean's own value is ignored. Iteration "1" keeps bean.positionType.
            val positionType = if (bean.deviceCategory == LbDeviceType.DEVICE_TYPE_NB_T
                && (bean.deviceIterationNumber == "0" || bean.deviceIterationNumber == "2")
            ) {
                "10"
            } else
                bean.positionType
            // The fallbacks use ifEmpty, so only empty strings are replaced and a blank value such
            // as " " is sent as is. For example, imei "" with mac "" and sign "X1" sends "X1" as
            // both imei and mac.
            deviceHttpApi.bindPositionDevice(
                imei = bean.imei.ifEmpty { bean.mac }.ifEmpty { bean.sign },
                mac = bean.mac.ifEmpty { bean.imei }.ifEmpty { bean.sign },
                sign = bean.sign,
                careObjectId = bean.careObjectId,
                deviceIterationNumber = bean.deviceIterationNumber,
                deviceCategory = bean.deviceCategory.toString(),
                positionType = positionType,
                hardwareVersion = bean.hardwareVersion,
                platformType = bean.platformType,
                iotCardNum = bean.iotCardNum,
                affirmBind = bean.affirmBind.toString(),
                positionDesc = bean.positionDesc,
                toiletConfigId = bean.toiletConfigId,
                gatewayId = bean.gateId
            )
        }
    }

    suspend fun unBindDevice(
        deviceCategory: Int,
        positionType: Int,
        deviceIterationNumber: Int,
        deviceSign: String,
        careObjectId: String
    ): ResponseBaseBean<BindDeviceReqData> {
        return deviceHttpApi.unBindDevice(
            deviceCategory,
            positionType,
            deviceIterationNumber,
            deviceSign,
            careObjectId
        )
    }

    suspend fun unBindTzDevice(
        careObjectId: String,
        deviceCategory: String,
        positionType: String,
        deviceIterationNumber: String,
        deviceSign: String
    ): ResponseBaseBean<Any> {
        // Unlike unBindDevice, this sends the fields as a body built by the base module's
        // toRequestBody helper, with every value passed as a string.
        return deviceHttpApi.unbindTz5(
            toRequestBody(
                "careObjectId" to careObjectId,
                "deviceCategory" to deviceCategory,
                "positionType" to positionType,
                "deviceIterationNumber" to deviceIterationNumber,
                "deviceSign" to deviceSign
            )
        )
    }

    /**
     * Returns true only when deviceType equals one of the eleven listed constants, and false for
     * null. The list is rebuilt on every call.
     */
    fun isElderDevice(deviceType: Int?): Boolean {
        return deviceType in listOf(
            LbDeviceType.DEVICE_TYPE_NB_WR,
            LbDeviceType.DEVICE_TYPE_NB_WT,
            LbDeviceType.DEVICE_TYPE_NB_WR1D,
            LbDeviceType.DEVICE_TYPE_NB_WT1D,
            LbDeviceType.DEVICE_TYPE_NB_WH,
            LbDeviceType.DEVICE_TYPE_NB_AG,
            LbDeviceType.DEVICE_TYPE_NB_AT,
            LbDeviceType.DEVICE_TYPE_NB_I,
            LbDeviceType.DEVICE_TYPE_NB_R,
            LbDeviceType.DEVICE_TYPE_DS_WR,
            LbDeviceType.DEVICE_TYPE_UNKNOWN_8
        )
    }

    suspend fun getElderBindDevice(careObjectId: String): ResponseBaseBean<DeviceHaveBindBean> {
        return deviceHttpApi.getElderBindDevices(careObjectId)
    }

    suspend fun getElderLockDevice(
        careObjectId: String
    ): ResponseBaseBean<PageT<DeviceHaveBindBean.DataBean>> {
        // Requests only page 1 with a page size of 100, so entries past the first 100 are not
        // returned.
        return deviceHttpApi.getElderLockDevice(careObjectId, 1, 100)
    }

    /**
     * Fetches pages of 50 until the running count reaches the first page's totalCount. If the
     * first response has status "203", an empty list is returned and no further page is requested.
     */
    suspend fun getAllT6Device(): List<T6ListBean.ListBean> {
        val t6List = mutableListOf<T6ListBean.ListBean>()
        val firstPage = deviceHttpApi.getT6List(1, 50)
        if (firstPage.status == "203") {
            return t6List
        }
        t6List.addAll(firstPage.body?.list ?: listOf())
        // Despite their names, page holds the number of items covered so far and pageSize holds
        // the page number to request next.
        var page = 50
        var pageSize = 1
        // For example, with totalCount 120 the loop requests pages 2 and 3 (page reaches 100, then
        // 150) and stops. With totalCount 50 or less, only the first page is used.
        while (page < (firstPage.body?.totalCount ?: 0)) {
            pageSize++
            val res = deviceHttpApi.getT6List(pageSize, 50)
            t6List.addAll(res.body?.list ?: listOf())
            page = page.plus(50)
        }
        return t6List
    }

    suspend fun getMattressWifiUrl(): ResponseBaseBean<UrlMessage> {
        return deviceHttpApi.getWifiUrl()
    }

    suspend fun getCrutchUrl(): ResponseBaseBean<UrlMessage> {
        return deviceHttpApi.getCrutchUrl()
    }

    suspend fun saveMattress(
        mac: String, deviceCategory: String, positionType: String, deviceIterationNumber: String,
        wifi: String, connectServer: String, careObjectId: String, affirmBind: String,
        gatewayId: String = "", plaintextId: String = "",
        hardwareVersion: String = ""
    ): ResponseBaseBean<UrlMessage> {
        // The fields are turned into a JSON string and passed as one argument, while careObjectId
        // is passed separately. Optional fields default to empty strings, not omitted.
        val params = toJSONObject(
            "mac" to mac,
            "deviceCategory" to deviceCategory,
            "positionType" to positionType,
            "affirmBind" to affirmBind,
            "deviceIterationNumber" to deviceIterationNumber,
            "wifi" to wifi,
            "connectServer" to connectServer,
            "hardwareVersion" to hardwareVersion,
            "gatewayId" to gatewayId,
            "plaintextId" to plaintextId
        ).toString()
        return deviceHttpApi.saveMattress(params, careObjectId)
    }

    suspend fun saveMattressConfig(
        deviceId: String, thickness: String, material: String
    ): ResponseBaseBean<UrlMessage> {
        return deviceHttpApi.saveMattressConfig(deviceId, thickness, material)
    }

    suspend fun requestLockDeviceBindStatus(
        deviceType: String, mac: String
    ): ResponseBaseBean<LockDeviceBindStatusBean> {
        return deviceHttpApi.requestLockDeviceBindStatus(deviceType, mac)
    }

    suspend fun requestLockDeviceSecretKey(
        deviceType: String, mac: String
    ): ResponseBaseBean<DeviceSecretBean> {
        return deviceHttpApi.requestLockDeviceSecretKey(deviceType, mac)
    }

    suspend fun verifyBindPassword(permissionCode: String): ResponseBaseBean<VerifyStructBean> {
        // The first argument is always the fixed value "1"; callers supply only the permission
        // code.
        return deviceHttpApi.verifyBindPassword("1", permissionCode)
    }

    suspend fun checkCameraStatus(mac: String): ResponseBaseBean<CameraStatusBean> {
        // Hyphens become colons before the request, so "AA-BB-CC" is sent as "AA:BB:CC".
        return deviceHttpApi.checkCameraStatus(mac.replace("-", ":"))
    }

    suspend fun addTPLinkCamera(
        mac: String,
        deviceId: String,
        careObjectId: String,
        areaId: String
    ): ResponseBaseBean<Any> {
        // Category, iteration, position type and affirmBind are fixed values, and positionDesc is
        // always sent empty.
        val jsonObject = JsonObject()
        jsonObject.addProperty("deviceId", deviceId)
        jsonObject.addProperty("careObjectId", careObjectId)
        jsonObject.addProperty("affirmBind", "1")
        jsonObject.addProperty("deviceCategory", "279")
        jsonObject.addProperty("deviceIterationNumber", "2")
        jsonObject.addProperty("positionType", "9")
        jsonObject.addProperty("positionDesc", "")
        jsonObject.addProperty("mac", mac)
        // The camera's mac is also sent as its imei, because the request has no separate
        // identifier.
        jsonObject.addProperty("imei", mac)
        jsonObject.addProperty("areaId", areaId)
        // Uses the media type "application/json" without a charset, unlike the other JSON bodies
        // in this class.
        val requestBody = Gson().toJson(jsonObject).toRequestBody("application/json".toMediaTypeOrNull())
        return deviceHttpApi.addTPLinkCamera(requestBody)
    }

    suspend fun requestTpLinkLoginConfig(): ResponseBaseBean<PageT<DockingPlatformConfig>> {
        // Only the first page of up to 100 configuration entries is requested.
        return deviceHttpApi.requestTpLinkLoginConfig(currentPage = 1, pageSize = 100)
    }
}
