package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object NeedPermissionInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        // Starts true, so permission is treated as needed until this is changed.
        return mutableStateOf(true)
    }
}
