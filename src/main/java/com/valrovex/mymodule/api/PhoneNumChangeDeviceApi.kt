/*
 * Sends a new phone number as a form-encoded POST to the v2.0 sync update path.
 */
package com.valrovex.mymodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PhoneNumChangeDeviceApi {


    /**
     * Only the number is sent, and no auth code travels with it.
     */
    @FormUrlEncoded
    @POST("api/v2.0/sync/account/phone/update")    //修改手机号
    suspend fun postPhoneNumChange(@Field("phoneNum") phoneNum : String) : ResponseBaseBean<Any>


}
