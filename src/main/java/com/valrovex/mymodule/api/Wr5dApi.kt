/*
 * Sets and reads the phone number tied to a device, with both calls on one path keyed by imei.
 */
package com.valrovex.mymodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.mymodule.bean.response.Wr5dPhoneBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface Wr5dApi {
    /**
     * A form-encoded POST of imei and phoneNum; getWr5dPhone later reads the number back as a
     * Wr5dPhoneBean.
     */
    @FormUrlEncoded
    @POST("api/v2.0/blood/band/watch/number")
    suspend fun setWr5dPhone(@Field("imei")imei : String,
                      @Field("phoneNum")phoneNum : String) : ResponseBaseBean<Any>

    @GET("api/v2.0/blood/band/watch/number")
    suspend fun getWr5dPhone(@Query("imei")imei : String) : ResponseBaseBean<Wr5dPhoneBean>
}
