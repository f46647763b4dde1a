/*
 * Reified Moshi helpers. The X variants and getGenericType recover T's full generic type through
 * an anonymous MoshiTypeReference subclass, so List<User> keeps its element type. The plain
 * variants use only T's erased class. toJsonX and fromJsonX print exceptions and return an empty
 * string or null, while the others let exceptions propagate.
 */
@file:JvmName("MoshiModuleKt")

package com.valrovex.basemodule.hiltModule

import com.valrovex.basemodule.hiltModule.MoshiModule.MoshiTypeReference
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

inline fun <reified T> Moshi.toJsonX(src: T, indent: String = ""): String {
    return try {
        ((object : MoshiTypeReference<T>() {}.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments.first().run {
            this@toJsonX.adapter<T>(this).indent(indent).toJson(src)
        })
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Returns null both for a JSON null and for any parse or adapter failure.
 */
inline fun <reified T> Moshi.fromJsonX(jsonStr: String): T? {
    return try {
        ((object : MoshiTypeReference<T>() {}.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments.first().run {
            this@fromJsonX.adapter<T>(this).fromJson(jsonStr)
        })
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Exposes the same captured type for callers that build adapters themselves.
 */
inline fun <reified T> getGenericType(): Type {
    return ((object : MoshiTypeReference<T>() {}.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments.first())
}

/**
 * T::class.java is erased, so for T = List<User> the adapter sees only List and loses the element
 * type.
 */
inline fun <reified T : Any> Moshi.toJson(value: T): String {
    return adapter(T::class.java).toJson(value)
}

inline fun <reified T : Any> Moshi.fromJson(content: String): T? {
    return adapter(T::class.java).fromJson(content)
}

/**
 * Builds the List<T> type by hand so each element decodes as T rather than as a raw map.
 */
inline fun <reified T : Any> Moshi.fromJsonList(content: String): List<T?>? {
    val adapter = adapter<List<T>>(
        Types.newParameterizedType(
            MutableList::class.java, T::class.java
        )
    )
    return adapter.fromJson(content)
}
