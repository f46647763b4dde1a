/*
 * Retrofit endpoint that posts to the not-vital-movement alarm close path.
 */
package com.valrovex.xinke.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface DialogNotificationApi {
    /**
     * Sends the three arguments as form fields named careObjectId, alarmStartTime and recordId.
     * The response data is left untyped.
     */
    @FormUrlEncoded
    @POST("api/v1.0/alarm/close/not-vital-movement")
    suspend fun notVitalMovement(
        @Field("careObjectId") careObjectId: String,
        @Field("alarmStartTime") alarmStartTime: String,
        @Field("recordId") recordId: String
    ): ResponseBaseBean<Any>
}
