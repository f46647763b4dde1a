/*
 * Declares two Retrofit suspend endpoints on one path: a GET that lists the family account's users
 * and a POST that adds a family member.
 */
package com.valrovex.deviceModule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.deviceModule.bean.FamilyRequestBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * addElder sends its RequestBody unchanged, so the caller sets both its content and its content
 * type.
 */
interface ElderApi {

    /**
     * 获取互助家庭账号下用户列表
     */
    @GET("api/v1.0/elder/family")
    suspend fun getElderList(): ResponseBaseBean<FamilyRequestBean>

    /**
     * 添加家人信息
     */
    @POST("api/v1.0/elder/family")
    suspend fun addElder(@Body body: RequestBody): ResponseBaseBean<Any>
}
