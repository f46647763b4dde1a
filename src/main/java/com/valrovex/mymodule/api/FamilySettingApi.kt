/*
 * Declares the Retrofit endpoints that read the account's home Wi-Fi with a GET and replace it
 * with a form-encoded PUT on the same path.
 */
package com.valrovex.mymodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.mymodule.bean.normal.WifiBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT

/**
 * postFamilyWifi sends wifiName and wifiMac as non-null form fields.
 */
interface FamilySettingApi {


    /**
     * 此接口 获取家庭WiFi
     */
    @GET("api/v1.0/account/wifi")
    suspend fun requestFamilyWifi(): ResponseBaseBean<WifiBean>


    /**
     * 此接口 发送wifi
     */
    @FormUrlEncoded
    @PUT("api/v1.0/account/wifi")
    suspend fun postFamilyWifi(@Field("wifiName") wifiName:String,@Field("wifiMac") wifiMac:String): ResponseBaseBean<Any>

}
