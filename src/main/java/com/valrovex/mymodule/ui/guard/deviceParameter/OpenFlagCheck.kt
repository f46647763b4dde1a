/*
 * Function object that reports the setting as on only when open holds exactly "1"; "0", an empty
 * string or any other value counts as off.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

internal class OpenFlagCheck(private val open: MutableState<String>) : () -> Boolean {
    override fun invoke(): Boolean {
        return open.value == "1"
    }
}
