/*
 * Factory returning a new Boolean state, starting true, on each call.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private val NeedPermissionState: () -> MutableState<Boolean> = { mutableStateOf(true) }
