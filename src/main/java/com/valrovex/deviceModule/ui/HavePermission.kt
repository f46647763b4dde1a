/*
 * Each read returns a lambda that creates a new state starting false.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.mutableStateOf

internal inline val HavePermission
    get() = { mutableStateOf(false) }
