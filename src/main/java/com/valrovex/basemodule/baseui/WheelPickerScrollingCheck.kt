/*
 * Exposes LazyListState.isScrollInProgress as a no-argument Boolean function that reads the state
 * on each call.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.foundation.lazy.LazyListState

internal class WheelPickerScrollingCheck(private val state: LazyListState) :
    Function0<Boolean> {
    override fun invoke(): Boolean {
        return state.isScrollInProgress
    }
}
