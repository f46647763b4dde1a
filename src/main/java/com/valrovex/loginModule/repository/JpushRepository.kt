/*
 * Sends a clear request for an alias and registration ID through JpushApi, using the injected
 * Retrofit instance.
 */
package com.valrovex.loginmodule.repository

import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.loginmodule.api.JpushApi
import javax.inject.Inject
import retrofit2.Retrofit

class JpushRepository @Inject constructor(@HttpRetrofit private val retrofit: Retrofit){
    suspend fun jpushClear(alias: String, registrationId: String) {
        // A new JpushApi proxy is created on each call rather than kept in a field.
        retrofit.create(JpushApi::class.java).jpushClear(alias,registrationId)
    }
}
