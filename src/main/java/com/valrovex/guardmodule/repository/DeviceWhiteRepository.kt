/*
 * Adds, deletes and queries device whitelist records through the Retrofit instance qualified
 * HttpDeviceRetrofit. One WhiteDeviceApi proxy is built at construction and reused by every call.
 * Each method is a thin suspend pass-through that returns the API's nullable response unchanged.
 */
package com.valrovex.guardmodule.repository

import com.google.gson.Gson
import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.WhiteDeviceQueryBean
import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.guardmodule.api.WhiteDeviceApi
import com.valrovex.guardmodule.bean.CsrPhoneBean
import com.valrovex.guardmodule.bean.DeviceWhiteListRecordListBean

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Retrofit

class DeviceWhiteRepository@Inject constructor( @HttpDeviceRetrofit private val retrofit:Retrofit){
    private val api:WhiteDeviceApi=retrofit.create(WhiteDeviceApi::class.java)
    suspend fun addWhiteList(bean:DeviceWhiteListRecordListBean):ResponseBaseBean<CsrPhoneBean>?{
        // The bean is serialized with a new Gson instance and sent as a UTF-8 JSON request body;
        // the reply's data is typed as CsrPhoneBean.
        return api.addWhiteList(Gson().toJson(bean)
            .toRequestBody("application/json;charset=utf-8".toMediaType()))
    }
    suspend fun deleteWhiteList(recordId:String):ResponseBaseBean<Any>?{
        return api.deleteWhiteList(recordId)
    }
    suspend fun getWhiteList(msisdn:String):ResponseBaseBean<WhiteDeviceQueryBean>?{
        return api.getWhiteList3(msisdn)
    }
}
