/*
 * Collects emitted index values into the current state, resetting the tab choice to 0 first.
 */
package com.valrovex.mymodule.ui.renewal

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class CurrentIndexCollector(private val tabChooseIndex:MutableState<Int>,private val current:MutableState<Int>):FlowCollector<Int>{
    override suspend fun emit(value: Int) {
        tabChooseIndex.value = 0
        current.value = value
    }
}
