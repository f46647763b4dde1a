/*
 * Factory that returns a new MutableState starting at false on every call, so each caller gets its
 * own independent flag.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowLittleWindowState : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
