package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object NeedPermissionInitializer : Function0<MutableState<Boolean>> {
    /**
     * Starts true, so permission counts as needed until shown otherwise.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
