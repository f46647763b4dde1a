/*
 * Retrofit declarations for reading and saving a care object's alarm mode settings; both calls use
 * the same path and return the same wrapped bean.
 */
package com.valrovex.mymodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.mymodule.bean.response.AlarmSettingBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AlarmSettingApi {

    @GET("api/v2.0/device/config/alarmModeSet")
    suspend fun getAlarmSetting(
        @Query("careObjectId")
        careObjectId: String
    ): ResponseBaseBean<AlarmSettingBean>

    @FormUrlEncoded
    @POST("api/v2.0/device/config/alarmModeSet")
    suspend fun saveAlarmSetting(
        @Field("careObjectId") careObjectId: String,
        @Field("alarmSetList") alarmSetList: String
    ): ResponseBaseBean<AlarmSettingBean>
}
