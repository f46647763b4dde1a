/*
 * Forwards each call unchanged to MediaRemindApi, created once from the
 * HttpDeviceRetrofit-qualified Retrofit. Every call is keyed by careObjectId, and changes and
 * deletions also need the taskId of an existing entry.
 */
package com.valrovex.mymodule.repository

import com.valrovex.basemodule.hiltModule.HttpDeviceRetrofit
import com.valrovex.mymodule.api.MediaRemindApi
import javax.inject.Inject
import retrofit2.Retrofit

class MediaRepository @Inject constructor(
    @HttpDeviceRetrofit private val retrofit:Retrofit
){
    private val api = retrofit.create(MediaRemindApi::class.java)

    suspend fun queryMediaRemindList(careObjectId:String) = api.queryMediaRemindList(careObjectId)

    /**
     * Hour and minute travel as strings, and no formatting or range check happens here.
     */
    suspend fun addMediaRemindList(careObjectId: String,hour: String,minute: String) = api.addMediaRemindList(careObjectId,hour,minute)

    suspend fun changeMediaRemindList(careObjectId: String,hour: String,minute: String,taskId: String) = api.changeMediaRemindList(careObjectId,hour,minute,taskId)

    suspend fun deleteMediaRemind(careObjectId: String,taskId: String) = api.deleteMediaRemind(careObjectId, taskId)
}
