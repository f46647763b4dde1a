/*
 * Delegates invoke() to a lambda, so each call returns a new MutableState starting at false.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object BindTz6DeviceTwoEyeIsOpen2 : Function0<MutableState<Boolean>> by { mutableStateOf(false) }
