/*
 * Reads a MutableState page number on each call, so callers always get its latest value.
 */
package com.valrovex.basemodule.baseui

import androidx.compose.runtime.MutableState

private class PageNumberProvider(
        private val pageNumber: MutableState<Int>
) : () -> Int {
    override fun invoke(): Int = pageNumber.value
}
