/*
 * Reads and sets the phone number for a Wr5d device identified by its IMEI, through Wr5dApi, which
 * is built once on the HttpDeviceRetrofit-qualified Retrofit. Both calls return the response
 * wrapper directly.
 */
package com.valrovex.mymodule.repository

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.mymodule.api.Wr5dApi
import com.valrovex.mymodule.bean.response.Wr5dPhoneBean
import javax.inject.Inject
import retrofit2.Retrofit

class Wr5dPhoneRepository @Inject constructor(
    @HttpDeviceRetrofit private val retrofit: Retrofit
) {
    val api: Wr5dApi = retrofit.create(Wr5dApi::class.java)

    suspend fun queryWr5dPhone(imei: String): ResponseBaseBean<Wr5dPhoneBean> =
        api.getWr5dPhone(imei)

    /**
     * imei and phone are passed by position in that order to setWr5dPhone.
     */
    suspend fun setWr5dPhone(imei: String, phone: String): ResponseBaseBean<Any> =
        api.setWr5dPhone(imei, phone)
}
