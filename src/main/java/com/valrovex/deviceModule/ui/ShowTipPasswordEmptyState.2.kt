package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ShowTipPasswordEmptyState : () -> MutableState<Boolean> {
    /**
     * Each call returns a new state starting at false, so callers never share it.
     */
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
