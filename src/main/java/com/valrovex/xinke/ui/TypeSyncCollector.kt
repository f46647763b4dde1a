package com.valrovex.xinke.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class TypeSyncCollector(
    private val typeDelegate: MutableState<Int>
) : FlowCollector<Boolean> {
    // Switches type 2 to 3 while the finger is moved out, and back to 2 when it returns
    override suspend fun emit(value: Boolean) {
        // Types 1 and 4 ignore the flag; only 2 and 3 swap with each other.
        if (typeDelegate.value == 2 && value) {
            typeDelegate.value = 3
        } else if (typeDelegate.value == 3 && !value) {
            typeDelegate.value = 2

        }
    }

}
