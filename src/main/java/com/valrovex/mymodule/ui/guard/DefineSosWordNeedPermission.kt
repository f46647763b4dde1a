/*
 * Creates a Compose state flag for needing permission, starting as true.
 */
package com.valrovex.mymodule.ui.guard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private fun DefineSosWordNeedPermission(): MutableState<Boolean> {
    return mutableStateOf(true)
}
