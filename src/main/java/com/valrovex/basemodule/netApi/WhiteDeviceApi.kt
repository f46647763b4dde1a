/*
 * Whitelist and device-account checks. It can ask whether a band identified by IMEI needs a phone
 * number set, fetch a SIP account by userKey, check whether a phone number is whitelisted, and
 * list the whitelisted devices for a care object.
 */
package com.valrovex.basemodule.netApi

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.SipBean
import com.valrovex.basemodule.bean.WhiteCheckBean
import com.valrovex.basemodule.bean.WhiteDeviceListBean
import com.valrovex.basemodule.bean.Wr5dNeedSetPhoneCheckBean
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * phoneDeviceInWhite can be called with no argument. msisdn then defaults to null and the query
 * parameter is omitted from the request.
 */
interface WhiteDeviceApi {

    /**
     * 手环是否需要设置号码
     */
    @GET("api/v2.0/blood/band/check")
    suspend fun wr5dNeedSetPhone(@Query("imei") imei: String): ResponseBaseBean<Wr5dNeedSetPhoneCheckBean>

    /**
     * 获取sip账号接口
     */
    @GET("api/v2.0/device/sip/message")
    suspend fun getSipAccount(@Query("userKey") userKey: String): ResponseBaseBean<SipBean>

    /**
     * 手机是否在白名单
     *
     */
    @GET("api/v2.0/whitelist/check")
    suspend fun phoneDeviceInWhite(@Query("msisdn") msisdn: String? = null): ResponseBaseBean<WhiteCheckBean>

    /**
     * 获取白名单列表
     *
     */
    @GET("api/v2.0/whitelist/whiteDevice")
    suspend fun getWhiteDeviceList(@Query("careObjectId") careObjectId: String): ResponseBaseBean<WhiteDeviceListBean>
}
