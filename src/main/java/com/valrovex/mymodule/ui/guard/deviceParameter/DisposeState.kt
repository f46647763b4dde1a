/*
 * Wraps the flag read in a lambda so snapshotFlow can track it.
 */
package com.valrovex.mymodule.ui.guard.deviceParameter

import androidx.compose.runtime.MutableState

@Suppress("NOTHING_TO_INLINE")
internal inline fun disposeState(dispose: MutableState<Boolean>): () -> Boolean = { dispose.value }
