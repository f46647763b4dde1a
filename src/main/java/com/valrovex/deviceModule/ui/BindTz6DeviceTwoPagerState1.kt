/*
 * Delegates invoke() to a lambda that returns the constant 2 on every call.
 */
package com.valrovex.deviceModule.ui

internal object BindTz6DeviceTwoPagerState1 : Function0<Int> by { 2 }
