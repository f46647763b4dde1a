/*
 * Builds DialogNotificationApi once from the injected Retrofit and exposes its notVitalMovement
 * call as a suspend function. The care object ID, alarm start time and record ID pass through
 * unchanged.
 */
package com.valrovex.xinke.repository

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.xinke.api.DialogNotificationApi
import javax.inject.Inject
import retrofit2.Retrofit

class MainActivityRepository @Inject constructor(
    @HttpRetrofit private val retrofit: Retrofit
) {
    private val api = retrofit.create(DialogNotificationApi::class.java)
    suspend fun notVitalMovement(
        careObjectId: String,
        alarmStartTime: String,
        recordId: String
    ): ResponseBaseBean<Any> =
        api.notVitalMovement(careObjectId, alarmStartTime, recordId)
}
