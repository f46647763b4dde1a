/*
 * Groups device-whitelist operations over two Retrofit instances. WhiteDeviceApi handles whitelist
 * checks, SIP accounts, whitelist lists and the WR5D check, while LbWhiteDeviceApi sends call
 * commands. Only the whitelist check is wrapped in a flow; the other methods are plain suspend
 * calls that hand the response straight back to the caller.
 */
package com.valrovex.basemodule.repository

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.SipBean
import com.valrovex.basemodule.bean.WhiteCheckBean
import com.valrovex.basemodule.bean.WhiteDeviceListBean
import com.valrovex.basemodule.bean.Wr5dNeedSetPhoneCheckBean
import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.basemodule.hiltModule.LbOkHttpRetrofit
import com.valrovex.basemodule.netApi.LbWhiteDeviceApi
import com.valrovex.basemodule.netApi.WhiteDeviceApi
import com.valrovex.basemodule.util.catchFlow
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Retrofit

class WhiteDeviceRepository @Inject constructor(
    @LbOkHttpRetrofit private val retrofit: Retrofit,
    @HttpDeviceRetrofit private val deviceRetrofit: Retrofit
) {

    /**
     * Built from the HttpDeviceRetrofit instance and serves every method except sendCallCommand.
     */
    private val api =
        deviceRetrofit.create(WhiteDeviceApi::class.java)
    /**
     * Built from the LbOkHttpRetrofit instance; only sendCallCommand goes through it.
     */
    private val lbapi =
        retrofit.create(LbWhiteDeviceApi::class.java)

    //判断号码是否在白名单内
    suspend fun phoneDeviceInWhite(msisdn: String): Flow<ResponseBaseBean<WhiteCheckBean>?> =
        catchFlow { emit(api.phoneDeviceInWhite(msisdn)) }

    //获取Sip帐号
    suspend fun getSipAccount(userKey: String) = api.getSipAccount(userKey)

    //发送呼叫命令
    suspend fun sendCallCommand(
        deviceId: String,
        deviceCategory: Int,
        deviceIterationNumber: Int?,
        positionType: Int?
    ) = lbapi.sendCallCommand(deviceId, deviceCategory, deviceIterationNumber, positionType)


    //获取白名单列表
    suspend fun getWhiteDeviceList(careObjectId: String): ResponseBaseBean<WhiteDeviceListBean>? =
        api.getWhiteDeviceList(careObjectId)

    /**
     * WR5D需要设置亲情号码检测
     */
    suspend fun wr5dCheck(imei: String) = api.wr5dNeedSetPhone(imei)

}
