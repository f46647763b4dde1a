/*
 * Wraps two verification-code endpoints. One asks the server to send a code to a phone for a given
 * type, and the other checks a code against that phone and type. Both return the server's response
 * unchanged.
 */
package com.valrovex.loginmodule.repository

import com.valrovex.basemodule.bean.ResponseBaseBean
import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.loginmodule.api.PasswordApi
import javax.inject.Inject
import retrofit2.Retrofit

class PasswordRepository @Inject constructor(
    @HttpRetrofit private val retrofit: Retrofit
) {
    private val api: PasswordApi = retrofit.create(PasswordApi::class.java)

    suspend fun requestVerificationCode(phone: String, type: String): ResponseBaseBean<Any?> {
        // Only this request adds the fixed "44" argument, and verification does not send it.
        return api.getVerificationCode(phone, type,"44")
    }

    suspend fun verifyVerificationCode(
        phone: String,
        code: String,
        type: String
    ): ResponseBaseBean<Any?> {
        return api.verifyVerificationCode(phone, code, type)
    }
}
