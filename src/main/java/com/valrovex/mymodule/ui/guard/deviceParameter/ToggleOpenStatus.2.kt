package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

internal class ToggleOpenStatus(private val openStatus : MutableState<String>) : Function0<Unit>
{
    override fun invoke() {
        // Anything other than "1" becomes "1", so the value always ends "0" or "1".
        openStatus.value = if (openStatus.value == "1") "0" else "1"
    }
}
