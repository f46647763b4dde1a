/*
 * Each invocation builds a fresh MutableState<Boolean> starting at false, so no two callers share
 * state.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object HaveAgreeState : () -> MutableState<Boolean> {
    override fun invoke() = mutableStateOf(false)
}
