/*
 * Sends a single unbind request through UnbindApi, which is built once from the
 * HttpRetrofit-qualified Retrofit, and returns the response wrapper directly to the suspending
 * caller.
 */
package com.valrovex.mymodule.repository

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.mymodule.api.UnbindApi
import javax.inject.Inject
import retrofit2.Retrofit

class UnbindRepository @Inject constructor(
    @HttpRetrofit private val retrofit: Retrofit
) {

    val api: UnbindApi = retrofit.create(UnbindApi::class.java)

    suspend fun unbind(): ResponseBaseBean<Any> = api.unbind()
}
