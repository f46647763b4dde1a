/*
 * Reads and writes the password box for a care object over the HttpRetrofit-qualified Retrofit.
 * Reads pass the id directly, while writes build a request body from key-value pairs.
 */
package com.valrovex.mymodule.repository

import com.valrovex.basemodule.hiltModule.HttpRetrofit
import com.valrovex.basemodule.util.toRequestBody
import com.valrovex.mymodule.api.PasswordBoxApi
import javax.inject.Inject
import retrofit2.Retrofit

class PasswordBoxRepository @Inject constructor(
    @HttpRetrofit private val retrofit: Retrofit
) {
    val api = retrofit.create(PasswordBoxApi::class.java)

    suspend fun queryPasswordBox(careObjectId: String) = api.queryPasswordBox(careObjectId)

    /**
     * The three pairs go to the basemodule toRequestBody helper under the keys careObjectId,
     * password and authorize, so renaming a key string changes what the server receives.
     */
    suspend fun setPasswordBox(careObjectId: String, password: String, authorize: String) =
        api.setPasswordBox(
            toRequestBody(
                "careObjectId" to careObjectId,
                "password" to password,
                "authorize" to authorize
            )
        )
}
