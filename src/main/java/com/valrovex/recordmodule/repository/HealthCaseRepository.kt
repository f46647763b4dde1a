/*
 * Fetches one page of health case records for a care object through a ServiceApi built from the
 * injected @HttpRetrofit Retrofit instance. The server's wrapped response comes back to the caller
 * unchanged.
 */
package com.valrovex.recordmodule.repository

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.recordmodule.api.ServiceApi
import com.valrovex.recordmodule.bean.HealthCaseListItemBean
import javax.inject.Inject
import retrofit2.Retrofit

class HealthCaseRepository @Inject constructor(private @HttpRetrofit val retrofit: Retrofit) {
    private val api = retrofit.create(ServiceApi::class.java)
    suspend fun getHealthList(careObjectId:String,currentPage:Int): ResponseBaseBean<HealthCaseListItemBean> {
        // careObjectId and currentPage pass through as given, and the page size is fixed at 20 per
        // request.
        return api.getHealthCause(careObjectId,currentPage,20)
    }

}
