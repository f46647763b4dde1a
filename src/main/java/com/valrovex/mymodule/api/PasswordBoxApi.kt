/*
 * Reads and writes a care object's password box on one path: GET by careObjectId returns a
 * PasswordBoxBean, and POST sends a body.
 */
package com.valrovex.mymodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.mymodule.bean.response.PasswordBoxBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PasswordBoxApi {
    @GET("api/v1.0/account/careObject/password")
    suspend fun queryPasswordBox(@Query("careObjectId") id : String) : ResponseBaseBean<PasswordBoxBean>

    @POST("api/v1.0/account/careObject/password")
    suspend fun setPasswordBox(@Body body : RequestBody) : ResponseBaseBean<Any>
}
