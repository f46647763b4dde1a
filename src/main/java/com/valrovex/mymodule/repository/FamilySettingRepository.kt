/*
 * Reads and stores the family Wi-Fi name and MAC through the general Retrofit client, selected by
 * the HttpRetrofit qualifier rather than the device client the other repositories use.
 */
package com.valrovex.mymodule.repository

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.mymodule.api.FamilySettingApi
import com.valrovex.mymodule.bean.normal.WifiBean
import javax.inject.Inject
import retrofit2.Retrofit

class FamilySettingRepository @Inject constructor(@HttpRetrofit private val retrofit: Retrofit) {

    /**
     * Declared var, so the API proxy can be swapped after construction.
     */
    var requestApi : FamilySettingApi = retrofit.create(FamilySettingApi :: class.java)

    suspend fun requestFamilyWifi() : ResponseBaseBean<WifiBean>{
        return requestApi.requestFamilyWifi()
    }

    suspend fun postFamilyWifi(wifiName: String, wifiMac: String) : ResponseBaseBean<Any>{
        return requestApi.postFamilyWifi(wifiName, wifiMac)
    }
}
