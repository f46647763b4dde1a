/*
 * Each call creates a new dialog state that starts hidden (false).
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object TipDialogStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
