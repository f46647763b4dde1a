/*
 * Creates a new observable Compose integer state, starting at 0, on each call.
 */
package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object MiddleStatusStateFactory : () -> MutableState<Int> {
    override fun invoke() = mutableStateOf(0)
}
