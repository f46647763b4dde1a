/*
 * Returns a callback that flips the given Boolean state each time it is called.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

internal fun toggleOpenState(isOpen: MutableState<Boolean>): () -> Unit {
    return { isOpen.value = !isOpen.value }
}
