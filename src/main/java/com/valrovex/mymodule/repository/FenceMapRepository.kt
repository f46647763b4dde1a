/*
 * Reads and writes a care object's family fence location through the device Retrofit client; the
 * write sends the whole RequestFenceMapBean as one JSON body.
 */
package com.valrovex.mymodule.repository

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.mymodule.api.FenceMapApi
import com.valrovex.mymodule.bean.response.FenceRequestBean
import com.valrovex.mymodule.bean.response.RequestFenceMapBean
import com.squareup.moshi.Moshi
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit

class FenceMapRepository @Inject constructor(@HttpDeviceRetrofit private val retrofit: Retrofit,private val moshi: Moshi){

    val api = retrofit.create(FenceMapApi :: class.java)

    suspend fun getFenceMap(careObjectId: String) : ResponseBaseBean<FenceRequestBean>{
        return api.queryFamilyFenceLocation(careObjectId)
    }

    suspend fun setFenceMap(map: RequestFenceMapBean) : ResponseBaseBean<Any>{
        // Moshi encodes the bean by its class adapter into a UTF-8 JSON request body; the read
        // returns FenceRequestBean, a different type, so a read result must be converted before it
        // can be saved.
        return api.setFamilyFenceLocation(moshi.adapter(RequestFenceMapBean :: class.java).toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType()))
    }

}
