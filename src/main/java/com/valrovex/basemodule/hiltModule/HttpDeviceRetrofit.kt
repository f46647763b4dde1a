/*
 * Runtime-retained Dagger qualifier telling apart injected bindings of one type.
 */
package com.valrovex.basemodule.hiltModule

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class HttpDeviceRetrofit
