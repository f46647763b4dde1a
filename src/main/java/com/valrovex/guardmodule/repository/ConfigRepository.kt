/*
 * Fetches configuration data over HTTP: the customer-service phone and SIP details through the
 * Retrofit instance qualified LbOkHttpRetrofit, and the elder tab list through the one qualified
 * HttpRetrofit. Each method builds a new ConfigApi proxy on every call and returns the API's
 * nullable response unchanged.
 */
package com.valrovex.guardmodule.repository

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.basemodule.hiltModule.LbOkHttpRetrofit
import com.valrovex.guardmodule.api.ConfigApi
import com.valrovex.guardmodule.bean.CsrPhoneBean
import com.valrovex.guardmodule.bean.ElderTabList
import com.valrovex.guardmodule.bean.SipBean

import javax.inject.Inject

import retrofit2.Retrofit

class ConfigRepository @Inject constructor(@LbOkHttpRetrofit private val retrofit: Retrofit, @HttpRetrofit private val retrofit2: Retrofit) {
    suspend fun getCsrPhone():ResponseBaseBean<CsrPhoneBean>?{
        return retrofit.create(ConfigApi::class.java).getCsrPhone()
    }
    suspend fun getSipInfo(): ResponseBaseBean<SipBean>? {
        return retrofit.create(ConfigApi::class.java).getSipInfo()
    }

    //get elder tab item list
    suspend fun getElderTabList(careObjectId: String): ResponseBaseBean<ElderTabList>? {
        // The first argument is always the fixed string "2"; only careObjectId varies between
        // calls.
        return retrofit2.create(ConfigApi::class.java).getElderTabList("2",careObjectId)
    }
}
