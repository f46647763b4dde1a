/*
 * Returns the currentPage value at each call, not a value captured when the provider was built.
 */
package com.valrovex.guardmodule.ui

import androidx.compose.runtime.MutableState

internal class CurrentPageProvider(
    private val currentPage: MutableState<Int>
) : () -> Int {
    override fun invoke(): Int {
        return currentPage.value
    }
}
