/*
 * Fetches notification pages through the HttpRetrofit-qualified Retrofit.
 */
package com.valrovex.mymodule.repository

import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.mymodule.api.NotificationApi
import javax.inject.Inject
import retrofit2.Retrofit

class NotificationRepository @Inject constructor(
    @HttpRetrofit private val retrofit: Retrofit,
) {
    val api = retrofit.create(NotificationApi::class.java)

    /**
     * The page size is fixed at 20, and only the page number varies per call.
     */
    suspend fun getNotificationList(currentPage: Int) = api.getNotificationList(currentPage, 20)
}
