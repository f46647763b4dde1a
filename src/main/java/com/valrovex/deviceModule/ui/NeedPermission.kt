/*
 * Each read returns a lambda that creates a new state starting true.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.mutableStateOf

internal inline val NeedPermission
    get() = { mutableStateOf(true) }
