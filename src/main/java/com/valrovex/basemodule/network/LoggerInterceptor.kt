/*
 * Logs each HTTP exchange through LogUtil. It runs the request and reads the whole response body
 * into a string. It logs the URL and, at BODY level, the request and response bodies, then the
 * request headers and elapsed time. It returns the response rebuilt around a fresh body made from
 * that string.
 */
package com.valrovex.basemodule.network

import com.valrovex.basemodule.util.LogUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer

class LoggerInterceptor(val l: HttpLoggingInterceptor.Level) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val ts_start = System.currentTimeMillis()
        val original = chain.request()
        val response = chain.proceed(original)
        // string() consumes the response body, so the text is wrapped again below and put into the
        // returned response; otherwise callers would receive an already-read body.
        var body: String? = response.body?.string() ?: "response.body is null"
        val mediaType = response.body?.contentType()
        val body2 = body?.toResponseBody(mediaType)
        // The end time is taken after the body has been read, so the logged duration includes
        // transferring the body.
        val ts_end = System.currentTimeMillis()
        if (l == HttpLoggingInterceptor.Level.BODY) {
            val requestBody = bodyToString(original.body)
            if (requestBody.length < 3000) {
                LogUtil.d(
                    "post   " + original.url.toString() + " with body is " + requestBody
                )
            }
            LogUtil.d("received body " + body + " ")
        } else {
            LogUtil.d("request url  " + original.url.toString())
        }
        for (pair in original.headers) {
            LogUtil.d(pair.first + ":" + pair.second)
        }
        LogUtil.d("received  time " + (ts_end - ts_start).toString() + " ms ")

        return response.newBuilder().body(body2).build()
    }

    private fun bodyToString(request: RequestBody?): String {
        return try {
            val buffer = Buffer()
            if (request != null) request.writeTo(buffer) else return ""
            buffer.readUtf8()
        } catch (e: IOException) {
            "did not work"
        }
    }

}
