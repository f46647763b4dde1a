package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

// The setting is stored as a string flag; "1" means enabled.
class IsOpenState(private val open: MutableState<String>) : () -> Boolean {
    /**
     * Any value other than "1", including an empty string, reads as disabled.
     */
    override fun invoke(): Boolean = open.value == "1"
}
