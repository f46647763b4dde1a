/*
 * A reusable factory that returns a new, independent MutableState starting at false each call.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object CircleCellSettingT8HasExecutedLambda : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
