/*
 * Fetches region data for a region id through a RegionApi proxy and returns it wrapped in a cold
 * Flow.
 */
package com.valrovex.basemodule.repository

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.bean.address.RegionListBean
import com.valrovex.basemodule.hiltModule.LbOkHttpRetrofit
import com.valrovex.basemodule.netApi.RegionApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Retrofit

class RegionRepository @Inject constructor(
    @LbOkHttpRetrofit
    private val retrofit: Retrofit
) {

    val requestApi: RegionApi = retrofit.create(RegionApi::class.java)


    /**
     * No request is made when this is called; the API call runs only when the returned flow is
     * collected, and again on every collection.
     */
    suspend fun getRegion(regionId:String): Flow<ResponseBaseBean<RegionListBean>> {
        return flow {
            emit( requestApi.getRegion(regionId))
        }
    }

}
