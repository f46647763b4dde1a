/*
 * Each call returns the current value of a shared Boolean state, so callers see later changes,
 * such as a dispose flag flipped to true.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

internal class ContentDisposeSupplier(
    private val disposeDelegate: MutableState<Boolean>
) : () -> Boolean {
    override fun invoke(): Boolean {
        return disposeDelegate.value
    }
}
