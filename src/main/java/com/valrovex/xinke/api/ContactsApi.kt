/*
 * Retrofit endpoint that fetches contacts as a ContactsBean wrapped in ResponseBaseBean.
 */
package com.valrovex.xinke.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.xinke.bean.ContactsBean
import retrofit2.http.GET

interface ContactsApi {
    @GET("api/v1.0/elder/contact")
    suspend fun getContacts(): ResponseBaseBean<ContactsBean>
}
