/*
 * Each call creates a new Compose state flag that starts as true.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object IsFirstInitializer : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
