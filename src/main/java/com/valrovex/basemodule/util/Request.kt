/*
 * Builds JSON request bodies from key-value pairs: toJSONObject fills a JSONObject, and
 * toRequestBody serializes it with a JSON UTF-8 media type.
 */
package com.valrovex.basemodule.util

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * 根据键值对，封装成请求体RequestBody
 */
fun toRequestBody(vararg params: Pair<String, *>): RequestBody =
    toJSONObject(*params).toString()
    .toRequestBody("application/json;charset=utf-8".toMediaType())

fun toJSONObject(vararg params: Pair<String, *>): JSONObject {
    val requestData = JSONObject()
    // A null value is stored as an empty string, and a repeated key keeps its last value because
    // put overwrites.
    params.forEach { pair ->
        requestData.put(pair.first, pair.second ?: "")
    }

    return requestData
}
