/*
 * Streams a file download from a URL given on each call.
 */
package com.valrovex.basemodule.netApi

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApi {

    /**
     * The streamed body is not buffered, so the caller must read it and then close it.
     */
    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>
}
