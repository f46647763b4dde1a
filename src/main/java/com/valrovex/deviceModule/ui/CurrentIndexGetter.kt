/*
 * Exposes the current index held in a Compose state as a read-only function.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

private class CurrentIndexGetter(
    private val currentDelegate: MutableState<Int?>
) : () -> Int? {
    override fun invoke(): Int? = currentDelegate.value
}
