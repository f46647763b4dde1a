/*
 * Reads the shared current-index state on each call, returning null while no index is set.
 */
package com.valrovex.mymodule.ui

import androidx.compose.runtime.MutableState

class CurrentIndexProvider(private val current: MutableState<Int?>) : () -> Int? {
    override fun invoke(): Int? {
        return current.value
    }
}
