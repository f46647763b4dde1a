/*
 * Factory returning a new Boolean state, starting false, on each call.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private val Show5GHzWifiState: () -> MutableState<Boolean> = { mutableStateOf(false) }
