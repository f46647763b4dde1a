/*
 * Member-less annotation kept at runtime so reflection can read it where applied.
 */
package com.valrovex.basemodule.hiltModule

@Retention(AnnotationRetention.RUNTIME)
annotation class ImsRetrofit
