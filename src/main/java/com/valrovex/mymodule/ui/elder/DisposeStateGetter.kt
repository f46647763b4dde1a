/*
 * Reads disposeState.value, so snapshotFlow tracks that read and emits on each change.
 */
package com.valrovex.mymodule.ui.elder

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.MutableState

@Immutable
internal class DisposeStateGetter(
    private val disposeState: MutableState<Boolean>,
) : () -> Boolean {
    override fun invoke() = disposeState.value
}
