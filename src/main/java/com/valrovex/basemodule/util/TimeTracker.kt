package com.valrovex.basemodule.util

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

object TimeTracker {
    private val client = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.SECONDS)
        .build()

    /** Milliseconds one GET of url takes; 0 when it fails. */
    suspend fun susTrackTimeUsingOkHttp(url: String): Long = withContext(Dispatchers.IO) {
        val start = System.currentTimeMillis()
        try {
            client.newCall(Request.Builder().url(url).build()).execute().use { }
            (System.currentTimeMillis() - start).coerceAtLeast(1)
        } catch (e: Exception) {
            LogUtil.d("TimeTracker $url 失败 ${e.message}")
            0L
        }
    }
}
