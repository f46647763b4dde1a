/*
 * Wraps four account calls, each as a cold Flow that emits the single SettingApi response. Calling
 * a method sends nothing. The request runs when the flow is collected, and collecting the same
 * flow again sends it again.
 */
package com.valrovex.mymodule.repository

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.mymodule.api.SettingApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Retrofit

class SettingRepository @Inject constructor(
    @HttpRetrofit private val retrofit:Retrofit
){
    /**
     * Declared as a var, so it can be replaced after construction; each flow reads it when
     * collected, not when created.
     */
    var requestApi:SettingApi = retrofit.create(SettingApi::class.java)

    /**
     * 注销用户
     */
    suspend fun unregisterAccount(): Flow<ResponseBaseBean<Any>> = flow<ResponseBaseBean<Any>> {
        emit(requestApi.unregisterAccount())
    }

    /**
     * 请求验证码
     */
    suspend fun requestVerificationCode(phone: String,type:String): Flow<ResponseBaseBean<Any>> = flow<ResponseBaseBean<Any>> {
        emit(requestApi.getVerificationCode(phone, type,"44"))
    }

    /**
     * 校验验证码
     */
    suspend fun verifyAuthCode(phone: String,type:String,authCode:String): Flow<ResponseBaseBean<Any>> = flow<ResponseBaseBean<Any>>{
        emit(requestApi.verifyAuthCode(phone, type,authCode))
    }

    /**
     * An exception from updatePassword propagates to the collector, because the flow builder does
     * not catch it.
     */
    suspend fun updatePassword(phoneNum:String,password:String,authCode:String): Flow<ResponseBaseBean<Any>> = flow<ResponseBaseBean<Any>> {
        emit(requestApi.updatePassword(phoneNum, password, authCode))
    }
}
