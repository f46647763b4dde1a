/*
 * Exposes one paged GET for message notifications, which returns a NotifcationBean inside the
 * shared response wrapper.
 */
package com.valrovex.mymodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.mymodule.bean.response.NotifcationBean
import retrofit2.http.GET
import retrofit2.http.Query

interface NotificationApi {
    @GET("api/v1.0/message/notification")
    suspend fun getNotificationList(@Query("currentPage") currentPage : Int,
                                    @Query("pageSize") pageSize : Int) : ResponseBaseBean<NotifcationBean>
}
