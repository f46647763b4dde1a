/*
 * Serializes a JpushAlarmBean to JSON with Moshi's reflective Kotlin adapter, then URL-encodes the
 * text.
 */
@file:JvmName("JpushAlarmBeanKt")

package com.valrovex.basemodule.room

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.net.URLEncoder

fun JpushAlarmBean.toURLString(): String {
    val moshi = Moshi.Builder()
        .addLast(KotlinJsonAdapterFactory())
        .build()
    val adapter = moshi.adapter(JpushAlarmBean::class.java)
    val json = adapter.toJson(this)
    // URLEncoder applies form encoding, so spaces come out as '+' rather than '%20'.
    return URLEncoder.encode(json, "UTF-8")
}
