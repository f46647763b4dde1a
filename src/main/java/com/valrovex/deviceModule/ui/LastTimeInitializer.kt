/*
 * Each call creates a new countdown state that starts at 10000 / 1000 = 10.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object LastTimeInitializer : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> = mutableStateOf(10000 / 1000)
}
