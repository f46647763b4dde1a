/*
 * Reads the flag inside snapshotFlow, so each change to it emits a new value to the dismiss
 * collector.
 */
package com.valrovex.messagemodule.ui.view

import androidx.compose.runtime.MutableState

internal class OxygenDisposedGetter(private val disposed: MutableState<Boolean>) : () -> Boolean {

    override fun invoke(): Boolean {
        return disposed.value
    }
}
