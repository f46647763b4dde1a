/*
 * Creates a new observable Compose Boolean state, starting as true, on each call.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object HaveVoiceStateFactory : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(true)
}
