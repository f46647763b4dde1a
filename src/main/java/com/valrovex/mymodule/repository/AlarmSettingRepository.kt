/*
 * Wraps the device client's alarm-setting endpoints for one care object, reading the current
 * settings and saving a list of items; failures thrown by the suspend calls reach the caller
 * untouched.
 */
package com.valrovex.mymodule.repository

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.mymodule.api.AlarmSettingApi
import com.valrovex.mymodule.bean.response.AlarmSettingBean
import com.valrovex.mymodule.bean.response.AlarmSettingItemRequestBean
import com.squareup.moshi.Moshi
import javax.inject.Inject
import retrofit2.Retrofit

class AlarmSettingRepository @Inject constructor(
    @HttpDeviceRetrofit
    retrofit: Retrofit,
    private val moshi: Moshi
) {

    val api = retrofit.create(AlarmSettingApi::class.java)

    suspend fun getAlarmSetting(careObjectId: String) : ResponseBaseBean<AlarmSettingBean>{
        return api.getAlarmSetting(careObjectId)
    }

    suspend fun saveAlarmSetting(careObjectId: String,alarmSetList : List<AlarmSettingItemRequestBean>) : ResponseBaseBean<AlarmSettingBean>{
        // The items are turned into a JSON string with Moshi and passed to the API as a plain
        // String, unlike the RequestBody used by the other repositories.
        return api.saveAlarmSetting(careObjectId,moshi.adapter<List<AlarmSettingItemRequestBean>>(List::class.java).toJson(alarmSetList))
    }

}
