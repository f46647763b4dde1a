/*
 * Returns a fresh observable Compose integer state, starting at zero, on every invocation.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object CurrentIndexStateFactory: Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(0)
    }

}
