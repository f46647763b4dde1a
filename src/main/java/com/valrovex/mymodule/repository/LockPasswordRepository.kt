/*
 * Wraps the device-side lock password API, built from the HttpDeviceRetrofit-qualified Retrofit.
 * The three list calls share one endpoint and differ only in the type code string they pass. The
 * remaining calls either pass an id straight through or serialize a post bean into a JSON request
 * body, using a new Gson for each call.
 */
package com.valrovex.mymodule.repository

import com.google.gson.Gson
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.mymodule.api.LockPasswordApi
import com.valrovex.mymodule.bean.post.LockPasswordPostBean
import com.valrovex.mymodule.bean.post.UpdatePsdStatusPostBean
import com.valrovex.mymodule.bean.response.PostLockPsdReturnBean
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit

class LockPasswordRepository @Inject constructor(
    @HttpDeviceRetrofit private val retrofit:Retrofit
){
    val api = retrofit.create(LockPasswordApi::class.java)

    /**
     * Type code "1" with a fixed page size of 100, so callers choose only the page number.
     */
    suspend fun requestLockNumPassword(deviceId:String,curPage:Int) = api.requestLockPassword(deviceId,"1",curPage,100)

    suspend fun requestLockFingerPassword(deviceId:String,curPage:Int) = api.requestLockPassword(deviceId,"2",curPage,100)

    suspend fun requestLockICPassword(deviceId:String,curPage:Int) = api.requestLockPassword(deviceId,"3",curPage,100)

    /**
     * Despite sharing a name with the overload below, this one sends the id to deleteLockPsd;
     * Kotlin picks the overload by argument type, a String here versus a LockPasswordPostBean.
     */
    suspend fun postLockPsd(passwordId:String) = api.deleteLockPsd(passwordId)

    suspend fun postLockPsd(post:LockPasswordPostBean): ResponseBaseBean<PostLockPsdReturnBean> {
        val body = Gson().toJson(post).toRequestBody("application/json;charset=utf-8".toMediaType())
        return api.postNumPsdFirst(body)
    }

    /**
     * Chooses the success or fail factory of UpdatePsdStatusPostBean from isSuccess, then sends
     * the result as JSON with the same media type as postLockPsd.
     */
    suspend fun updateNumPsdStatus(passwordId: String,isSuccess:Boolean): ResponseBaseBean<Any> {
        val body = if (isSuccess){
            UpdatePsdStatusPostBean.success(passwordId)
        }else{
            UpdatePsdStatusPostBean.fail(passwordId)
        }
        val requestBody = Gson().toJson(body).toRequestBody("application/json;charset=utf-8".toMediaType())
        return api.updateNumPsdStatus(requestBody)
    }

    suspend fun requestLockDeviceSecretKey(deviceType: String, mac: String) = api.requestLockDeviceSecretKey(deviceType, mac)
}
