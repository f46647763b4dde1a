/*
 * Reports a call command to the statistics endpoint as a form-encoded POST.
 */
package com.valrovex.basemodule.netApi

import com.valrovex.basemodule.bean.ResponseBaseBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * deviceCategory is a non-null Int and is always sent. A null deviceId, deviceIterationNumber or
 * positionType is left out of the form body.
 */
interface LbWhiteDeviceApi {
    //调用统计需要调用的接口
    @FormUrlEncoded
    @POST("api/v1.0/dataStatistics/sendCallCommand")
    suspend fun sendCallCommand(@Field("deviceId") deviceId:String?,
                                @Field("deviceCategory") deviceCategory:Int,
                                @Field("deviceIterationNumber") deviceIterationNumber:Int?,
                                @Field("positionType") positionType:Int?): ResponseBaseBean<Any>
}
