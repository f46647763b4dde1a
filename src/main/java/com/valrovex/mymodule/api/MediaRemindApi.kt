/*
 * Declares the Retrofit suspend calls for a care object's reminders. Listing, adding and editing
 * all share one remind path and differ only by HTTP method: GET lists, POST adds and PUT edits.
 * Every call sends careObjectId, and editing or deleting also names the entry by taskId.
 */
package com.valrovex.mymodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.mymodule.bean.response.MediaRemindItemBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface MediaRemindApi {

    //查询提醒
    @GET("api/v1.0/care-config/remind")
    suspend fun queryMediaRemindList(@Query("careObjectId") id : String) : ResponseBaseBean<MediaRemindItemBean>


    //添加提醒
    @FormUrlEncoded
    @POST("api/v1.0/care-config/remind")
    suspend fun addMediaRemindList(@Field("careObjectId") id : String,
                                   @Field("hourNum") hours : String,
                                   @Field("minuteNum") minutes : String) : ResponseBaseBean<Any>

    //编辑提醒
    @FormUrlEncoded
    @PUT("api/v1.0/care-config/remind")
    suspend fun changeMediaRemindList(@Field("careObjectId") id : String,
                                      @Field("hourNum") hours : String,
                                      @Field("minuteNum") minutes : String,
                                      @Field("taskId") taskId : String) : ResponseBaseBean<Any>


    //删除提醒
    @FormUrlEncoded
    @POST("api/v1.0/care-config/remind/delete")
    suspend fun deleteMediaRemind(@Field("careObjectId") id : String,
                                  @Field("taskId") taskId : String) : ResponseBaseBean<Any>
}
