/*
 * One bodiless POST that unbinds a third-party account.
 */
package com.valrovex.mymodule.api

import com.valrovex.basemodule.bean.ResponseBaseBean
import retrofit2.http.POST

interface UnbindApi {

    /**
     * thirdType is fixed in the path string.
     */
    @POST("api/v1.0/account/syncApp/third/unbind?thirdType=1")   //解绑第三方账号
    suspend fun unbind(
    ): ResponseBaseBean<Any>

}
