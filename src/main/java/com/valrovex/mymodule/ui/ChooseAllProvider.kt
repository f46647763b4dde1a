/*
 * Exposes the current value of a shared nullable Int state as a zero-argument function.
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.MutableState

class ChooseAllProvider(private val chooseAll: MutableState<Int?>) : () -> Int? {
    override fun invoke(): Int? {
        return chooseAll.value
    }
}
