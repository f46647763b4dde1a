/*
 * Declares a Retrofit suspend call that posts an alias and a registration id as form fields to
 * clear the push registration, and returns an untyped result.
 */
package com.valrovex.loginmodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface JpushApi {

    /**
     * 清除极光推送注册信息
     */
    @FormUrlEncoded
    @POST("api/v1.0/account/jpush/registration-clear")
    suspend fun jpushClear(
        @Field("alias") alias:String,
        @Field("registrationId") registrationId:String
    ):ResponseBaseBean<Any?>
}
