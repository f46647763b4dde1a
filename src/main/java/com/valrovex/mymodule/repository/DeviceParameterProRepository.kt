/*
 * Forwards device-parameter calls to the device Retrofit client: a first query by category,
 * iteration number and care object, a second query by object and page type, and a save of that
 * page's config list. The save sends back CareConfigBean items, the same type the second query
 * returns, as a JSON body.
 */
package com.valrovex.mymodule.repository

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.mymodule.api.DeviceParameterApiPro
import com.valrovex.mymodule.bean.response.DeviceParameterPreBean
import com.valrovex.mymodule.bean.response.DeviceParameterSecondBean
import com.squareup.moshi.Moshi
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit

class DeviceParameterProRepository @Inject constructor(@HttpDeviceRetrofit private val retrofit: Retrofit,private val moshi: Moshi){

    val api = retrofit.create(DeviceParameterApiPro :: class.java)

    suspend fun getQuery1(deviceCategory: String, deviceIterationNumber: String, careObjectId: String) : ResponseBaseBean<DeviceParameterPreBean>{
        return api.query1(deviceCategory, deviceIterationNumber, careObjectId)
    }

    suspend fun query2(objectId: String, pageType: String) : ResponseBaseBean<DeviceParameterSecondBean>{
        return api.query2(objectId, pageType)
    }

    suspend fun changeSetting(objectId: String, pageType: String, list : List<DeviceParameterSecondBean.CareConfigBean>) : ResponseBaseBean<Any>{
        // Moshi writes the list as a JSON array, which then becomes a UTF-8 JSON request body.
        return api.changeSetting(objectId, pageType, moshi.adapter<List<DeviceParameterSecondBean.CareConfigBean>>(List::class.java).toJson(list).toRequestBody("application/json;charset=utf-8".toMediaType()))
    }

}
