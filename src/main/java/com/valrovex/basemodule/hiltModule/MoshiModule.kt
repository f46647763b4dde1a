/*
 * Hilt module that provides the Moshi instance; it has no scope, so each injection builds a new
 * one.
 */
package com.valrovex.basemodule.hiltModule

import com.valrovex.basemodule.moshi.BigDecimalAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object MoshiModule {
    @Provides
    fun providerMoshi(): Moshi {
        // add puts BigDecimalAdapter ahead of the built-in adapters, while addLast puts the
        // reflective Kotlin factory after them.
        return Moshi.Builder().add(BigDecimalAdapter()).addLast(KotlinJsonAdapterFactory()).build()
    }

    /**
     * Empty generic base class; an anonymous subclass records T in its superclass signature.
     */
    abstract class MoshiTypeReference<T>
}
