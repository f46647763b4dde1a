package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object HavePermissionInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        // Permission counts as not granted until a result arrives.
        return mutableStateOf(false)
    }
}
