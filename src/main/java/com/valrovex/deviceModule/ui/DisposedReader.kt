/*
 * Reads the flag inside snapshotFlow, so each change to it is emitted.
 */
package com.valrovex.deviceModule.ui

import androidx.compose.runtime.MutableState

internal class DisposedReader(private val disposed: MutableState<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean = disposed.value
}
