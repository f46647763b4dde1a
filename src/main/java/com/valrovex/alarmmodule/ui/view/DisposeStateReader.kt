/*
 * Wraps the flag in a reader lambda so that snapshotFlow can track changes to it.
 */
package com.valrovex.alarmmodule.ui.view

import androidx.compose.runtime.MutableState

internal fun disposeStateReader(dispose: MutableState<Boolean>): () -> Boolean = {
    dispose.value
}
