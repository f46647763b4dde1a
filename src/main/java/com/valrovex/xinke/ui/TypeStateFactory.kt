/*
 * Creates a new Compose integer state starting at 1, the value PressGestureHandler resets the type
 * to after a release.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object TypeStateFactory : Function0<MutableState<Int>> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(1)
    }
}
