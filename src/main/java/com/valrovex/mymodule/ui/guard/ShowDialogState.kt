/*
 * Each call returns a new observable flag starting false; callers must remember it themselves.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

fun showDialogState(): MutableState<Boolean> {
    val showDialog = mutableStateOf(false)
    return showDialog
}
