package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object HavePermissionInitializer : Function0<MutableState<Boolean>> {
    /**
     * Starts false, so permission counts as not granted until this state is set.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
