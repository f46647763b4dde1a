/*
 * Creates a Compose state flag for having permission, starting as false.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private fun DefineSosWordHavePermission(): MutableState<Boolean> {
    return mutableStateOf(false)
}
