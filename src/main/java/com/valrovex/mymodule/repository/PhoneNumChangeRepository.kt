/*
 * Splits a phone number change across two backends. The verification code request and the
 * code-checked submission go through the HttpRetrofit API, both passing the same
 * LoginConstance.chagePhone value. The new number is sent separately through the
 * HttpDeviceRetrofit API.
 */
package com.valrovex.mymodule.repository

import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.basemodule.util.LoginConstance
import com.valrovex.mymodule.api.PhoneNumChangeApi
import com.valrovex.mymodule.api.PhoneNumChangeDeviceApi
import javax.inject.Inject
import retrofit2.Retrofit

class PhoneNumChangeRepository @Inject constructor(
    @HttpRetrofit private val retrofit:Retrofit,
    @HttpDeviceRetrofit private val deviceRetrofit:Retrofit
){
    private val api:PhoneNumChangeApi = retrofit.create(PhoneNumChangeApi::class.java)

    /**
     * A second API object is needed because the device endpoint is reached through the
     * HttpDeviceRetrofit-qualified client, not the one used for the verification calls.
     */
    private val deviceApi:PhoneNumChangeDeviceApi = deviceRetrofit.create(PhoneNumChangeDeviceApi::class.java)

    /**
     * 请求验证码
     */
    suspend fun requestVerificationCode(phone: String) = api.getVerificationCode(phone, LoginConstance.chagePhone,"44")

    /**
     * 传新的手机号给服务器
     */
    suspend fun postPhoneNumChangeWithCode(phone:String,authCode:String) = api.postPhoneNumChangeWithCode(phone, authCode, LoginConstance.chagePhone)



    /**
     * 把新的手机号码给设备端
     */
    suspend fun postPhoneNumChange(phone: String) = deviceApi.postPhoneNumChange(phone)

}
